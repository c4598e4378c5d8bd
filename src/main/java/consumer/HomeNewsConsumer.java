/*
 * An RxJava Consumer that passes each NewsLoadResult, with the activity given at construction, to
 * MoreListActivity's static onNewsLoaded.
 */
package consumer;

import com.live.handsomecall.activity.MoreListActivity;

import io.reactivex.functions.Consumer;
import result.NewsLoadResult;

/** Hands the loaded news to the "more" screen. */
public class HomeNewsConsumer implements Consumer<NewsLoadResult> {

    private final MoreListActivity activity;

    public HomeNewsConsumer(MoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(NewsLoadResult result) {
        MoreListActivity.onNewsLoaded(activity, result);
    }
}
