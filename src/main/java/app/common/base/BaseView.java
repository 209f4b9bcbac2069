package app.common.base;

/**
 * A screen that a presenter reports to.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();
}
