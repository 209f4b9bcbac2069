package d.u.a.b.g;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Stand-in for the SmartRefreshLayout library (not served): its load-more listener.
 */
public interface a_2 {
    void onLoadMore(SmartRefreshLayout layout);
}
