/*
 * Captures the generic List<? extends SubListBean> type so that Gson can parse stored subscription
 * lists.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SubListTypeToken extends TypeToken<List<? extends SubListBean>> {
}
