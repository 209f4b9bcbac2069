package app.media.presenter;

import app.media.contract.MediaSubscribeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Still reports the shared id list on failure, so the view gets onFailureIdsLoaded on both paths.
 */
public final class LoadSubListErrorConsumer<T> implements Consumer<Throwable> {
    public final MediaSubscribePresenter presenter;
    public final ArrayList subscribedIds;

    public LoadSubListErrorConsumer(MediaSubscribePresenter mediaSubscribePresenter, ArrayList arrayList) {
        this.presenter = mediaSubscribePresenter;
        this.subscribedIds = arrayList;
    }

    @Override
    public final void accept(Throwable throwable) {
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            // The view is notified before the stack trace is printed.
            view.onFailureIdsLoaded(this.subscribedIds);
        }
        throwable.printStackTrace();
    }
}
