package app.media.contract;

import java.util.ArrayList;

/**
 * What a media-subscription screen asks of its presenter.
 */
public interface MediaSubscribeContract {

    void loadFailureSubs();

    void filterLocalSubs(ArrayList<String> failureIds);

    void removeFailedSubs(ArrayList<String> failureIds);

    void cancelSubscription(String subscriptionId, int position);

    void subscribe(String subscriptionId, int position);
}
