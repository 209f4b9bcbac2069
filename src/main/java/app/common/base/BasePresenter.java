package app.common.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view that its caller attaches, and the requests still pending for it; detaching drops
 * the view and disposes them.
 */
public abstract class BasePresenter<V extends BaseView> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }
}
