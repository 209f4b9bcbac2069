/*
 * Wraps the network service's subscription endpoints as RxJava Observables and reports each
 * wrapper call to TraceAspect. Each request method builds a JoinPoint from one of the static
 * descriptors, gets the request Observable from RetrofitManager's service, applies
 * CommonTransformer, and calls afterMethodExecution in a finally block before returning. The
 * descriptors are static fields that preClinit fills from the static initializer, so they are set
 * before any instance method runs. Callers own the returned Observable and must subscribe to it.
 */
package app.media.model;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import app.common.aspect.TraceAspect;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * Holds no per-instance state apart from the shared static descriptors, so each presenter can keep
 * its own instance.
 */
public final class MediaConvergenceModel {

    public final Observable<SubArticleModel> getUserSubArticles(int pageNo, List<String> it) {
        // The join point carries pageNo, boxed by Conversions.intObject, and the id list, so the
        // aspect sees the real arguments. It is built before the try so that the finally block can
        // always use it.
        JoinPoint joinPoint = Factory.makeJP(subArticlesTrace, this, this, Conversions.intObject(pageNo), it);
        Observable<SubArticleModel> observable;
        try {
            // A null list throws here. Because the check is inside try, the finally block still
            // reports the call to the aspect before the exception leaves.
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Sends pageNo and the id list in a UserSubArticleBody whose other fields are fixed
            // values. A new CommonTransformer is made for each request.
            observable = RetrofitManager.INSTANCE.getService().getUserSubArticles(new UserSubArticleBody( pageNo,0, it,2, null))
                    .compose(new CommonTransformer<SubArticleModel>());
        } finally {
            // Runs once the Observable has been assembled, not when a response arrives, because
            // nothing here subscribes to it.
            TraceAspect.aspectOf().afterMethodExecution(joinPoint);
        }
        return observable;
    }
    /**
     * Sends the same body as getUserSubArticles to a different endpoint, so a change to the body
     * belongs in both methods.
     */
    public final Observable<SubArticleModel> getUserSubArticlesById(int pageNo, List<String> it) {
        JoinPoint joinPoint = Factory.makeJP(subArticlesByIdTrace, this, this, Conversions.intObject(pageNo), it);
        Observable<SubArticleModel> observable;
        try {
            Intrinsics.checkParameterIsNotNull(it, "it");
            observable = RetrofitManager.INSTANCE.getService().getUserSubArticlesById(new UserSubArticleBody( pageNo,0, it,2, null))
                    .compose(new CommonTransformer<SubArticleModel>());
        } finally {
            TraceAspect.aspectOf().afterMethodExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<List<SubListBean>> getUserSubList() {
        JoinPoint joinPoint = Factory.makeJP(userSubListTrace, this, this);
        Observable<List<SubListBean>> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().getUserSubList().compose(new CommonTransformer<List<SubListBean>>());
        } finally {
            TraceAspect.aspectOf().afterMethodExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<List<SubListBean>> getFailureSubs() {
        JoinPoint joinPoint = Factory.makeJP(failureSubsTrace, this, this);
        Observable<List<SubListBean>> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().getFailureSubs().compose(new CommonTransformer<List<SubListBean>>());
        } finally {
            TraceAspect.aspectOf().afterMethodExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<List<MediaSubscripChannelModel>> getSubTypeData() {
        JoinPoint joinPoint = Factory.makeJP(subTypesTrace, this, this);
        Observable<List<MediaSubscripChannelModel>> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().getSubTypeData().compose(new CommonTransformer<List<MediaSubscripChannelModel>>());
        } finally {
            TraceAspect.aspectOf().afterMethodExecution(joinPoint);
        }
        return observable;
    }

    /**
     * Wraps the id in a SubscribeIdBody, and serviceTocancle builds the identical body for the
     * cancel endpoint.
     */
    public final Observable<Object> serviceSubscribe(String subscriptionid) {
        JoinPoint joinPoint = Factory.makeJP(subscribeTrace, this, this, subscriptionid);
        Observable<Object> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().subscribe(new SubscribeIdBody(subscriptionid)).compose(new CommonTransformer<Object>());
        } finally {
            TraceAspect.aspectOf().afterMethodExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<Object> serviceTocancle(String subscriptionid) {
        JoinPoint joinPoint = Factory.makeJP(cancelTrace, this, this, subscriptionid);
        Observable<Object> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().cancelSubscribe(new SubscribeIdBody(subscriptionid)).compose(new CommonTransformer<Object>());
        } finally {
            TraceAspect.aspectOf().afterMethodExecution(joinPoint);
        }
        return observable;
    }


    static {
        // Must run before the descriptors are used. The fields below have no initializers, so the
        // values set here survive. Adding an initializer such as = null would overwrite them,
        // because static initializers run in textual order.
        preClinit();
    }
    /**
     * There is one descriptor per traced method, shared by all instances, and each is null until
     * preClinit has run.
     */
    public static JoinPoint.StaticPart subArticlesTrace;
    public static JoinPoint.StaticPart subArticlesByIdTrace;
    public static JoinPoint.StaticPart subTypesTrace;
    public static JoinPoint.StaticPart userSubListTrace;
    public static JoinPoint.StaticPart failureSubsTrace;
    public static JoinPoint.StaticPart cancelTrace;
    public static JoinPoint.StaticPart subscribeTrace;

    // Builds the join point descriptors passed to the trace aspect
    public static void preClinit() {
         // Each makeSJP call below records the join point kind and a signature made of modifiers,
         // name, declaring type, parameter types, parameter names, exceptions and return type.
         Factory factory = new  Factory("MediaConvergenceModel.kt", MediaConvergenceModel.class);
        subTypesTrace = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "getSubTypeData", "com.veldato.dejiang.mvp.model.MediaConvergenceModel", "", "", "", "io.reactivex.Observable"), 18);
        userSubListTrace = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "getUserSubList", "com.veldato.dejiang.mvp.model.MediaConvergenceModel", "", "", "", "io.reactivex.Observable"), 25);
        // Parameter types and names are colon-separated and must follow the order in which
        // getUserSubArticles passes pageNo and it to makeJP.
        subArticlesTrace = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "getUserSubArticles", "com.veldato.dejiang.mvp.model.MediaConvergenceModel", "int:java.util.List", "pageNo:it", "", "io.reactivex.Observable"), 0);
        subArticlesByIdTrace = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "getUserSubArticlesById", "com.veldato.dejiang.mvp.model.MediaConvergenceModel", "int:java.util.List", "pageNo:it", "", "io.reactivex.Observable"), 0);
        failureSubsTrace = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "getFailureSubs", "com.veldato.dejiang.mvp.model.MediaConvergenceModel", "", "", "", "io.reactivex.Observable"), 48);
        cancelTrace = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "serviceTocancle", "com.veldato.dejiang.mvp.model.MediaConvergenceModel", "java.lang.String", "subscriptionid", "", "io.reactivex.Observable"), 57);
        subscribeTrace = factory.makeSJP("method-execution", factory.makeMethodSig(
                "11", "serviceSubscribe", "com.veldato.dejiang.mvp.model.MediaConvergenceModel", "java.lang.String", "subscriptionid", "", "io.reactivex.Observable"), 66);
    }
}
