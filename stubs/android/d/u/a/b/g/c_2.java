package d.u.a.b.g;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Stand-in for the SmartRefreshLayout library (not served): its refresh listener.
 */
public interface c_2 {
    void onRefresh(SmartRefreshLayout layout);
}
