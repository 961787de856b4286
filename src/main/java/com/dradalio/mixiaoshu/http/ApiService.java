/*
 * Declares every server call as a Retrofit method returning an RxJava Flowable of ResultEntity.
 * The type argument is the bean Gson fills from the reply's data; calls left raw carry no typed
 * payload, so only code and msg matter. HttpManager builds the one implementation, and its
 * interceptor adds the token header to every call, so no method declares it. Form POST bodies and
 * most GET query strings come from a Map, so the key names and value types are chosen by the
 * caller, not checked here.
 */
package com.dradalio.mixiaoshu.http;

import com.dradalio.mixiaoshu.model.home.HomeMenstrualBean;
import com.dradalio.mixiaoshu.model.home.MenstrualBean;
import com.dradalio.mixiaoshu.model.home.WeatherBean;
import com.dradalio.mixiaoshu.model.knowledge.IsShowCommentBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeDetailsBean;
import com.dradalio.mixiaoshu.model.knowledge.KnowledgeListBean;
import com.dradalio.mixiaoshu.model.knowledge.ReportListBean;
import com.dradalio.mixiaoshu.model.login.GuidanceBean;
import com.dradalio.mixiaoshu.model.login.LoginBean;
import com.dradalio.mixiaoshu.model.mine.AvatarChangeBean;
import com.dradalio.mixiaoshu.model.mine.BmiListBean;
import com.dradalio.mixiaoshu.model.mine.LikeListBean;
import com.dradalio.mixiaoshu.model.mine.SportListBean;
import com.dradalio.mixiaoshu.model.mine.StepRankingBean;
import com.dradalio.mixiaoshu.model.mine.UserInfoBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The server's endpoints: reads are GET with query parameters, writes are form POSTs.
 */
public interface ApiService {
    // 登录注册
    @FormUrlEncoded
    @POST("api/user/register")
    Flowable<ResultEntity> register(@FieldMap Map<String, Object> map);

    /**
     * Code and password logins return the same LoginBean. Its token is the value HttpManager sends
     * once it is stored with PreferencesUtils.setToken.
     */
    @FormUrlEncoded
    @POST("api/user/codeLogin")
    Flowable<ResultEntity<LoginBean>> codeLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/pwdLogin")
    Flowable<ResultEntity<LoginBean>> pwdLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/wxLogin")
    Flowable<ResultEntity<LoginBean>> wxLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/user/forgetPwd")
    Flowable<ResultEntity> forgetPwd(@FieldMap Map<String, Object> map);

    /**
     * The ResultEntity is raw, so any data is parsed by Gson as an untyped Object; callers should
     * rely only on code and msg.
     */
    @FormUrlEncoded
    @POST("api/user/sendSms")
    Flowable<ResultEntity> sendSms(@FieldMap Map<String, Object> map);

    /**
     * Takes no parameters and returns a list of GuidanceBean, each holding one url.
     */
    @GET("api/bootPage")
    Flowable<ResultEntity<List<GuidanceBean>>> getBootPage();

    // 用户信息
    @GET("api/user/info")
    Flowable<ResultEntity<UserInfoBean>> getUserInfo();

    /**
     * Returns only the inner UserInfoDTO, while getUserInfo wraps it in UserInfoBean.
     */
    @FormUrlEncoded
    @POST("api/user/changeUserinfo")
    Flowable<ResultEntity<UserInfoBean.UserInfoDTO>> changeUserinfo(@FieldMap Map<String, Object> map);

    /**
     * Multipart upload: the caller builds the Part with its form name and file body. The reply
     * carries the new avatar value.
     */
    @Multipart
    @POST("api/user/changeAvatar")
    Flowable<ResultEntity<AvatarChangeBean>> changeAvatar(@Part MultipartBody.Part file);

    /**
     * Unlike changeUserinfo, this returns the whole UserInfoBean.
     */
    @FormUrlEncoded
    @POST("api/user/bindWx")
    Flowable<ResultEntity<UserInfoBean>> bindWx(@FieldMap Map<String, Object> map);

    @POST("api/user/delete")
    Flowable<ResultEntity> deleteUser();

    // 知识库
    @GET("api/knowledge/list")
    Flowable<ResultEntity<KnowledgeListBean>> getKnowledgeList(@QueryMap Map<String, Object> map);

    @GET("api/knowledge/details")
    Flowable<ResultEntity<KnowledgeDetailsBean>> getKnowledgeDetails(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/knowledge/like")
    Flowable<ResultEntity> knowledgeLikeIt(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/knowledge/collect")
    Flowable<ResultEntity> knowledgeCollectIt(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/knowledge/comment")
    Flowable<ResultEntity> knowledgeCommentAdd(@FieldMap Map<String, Object> map);

    /**
     * Returns the items directly as a list, not wrapped in KnowledgeListBean as getKnowledgeList
     * does.
     */
    @GET("api/knowledge/collectList")
    Flowable<ResultEntity<List<KnowledgeListBean.ListDTO>>> getKnowledgeCollectList(@QueryMap Map<String, Object> map);

    @GET("api/knowledge/isShowComment")
    Flowable<ResultEntity<IsShowCommentBean>> isShowComment();

    @GET("api/report/types")
    Flowable<ResultEntity<List<ReportListBean>>> getReportTypeList();

    @FormUrlEncoded
    @POST("api/report/add")
    Flowable<ResultEntity> addReport(@FieldMap Map<String, Object> map);

    // BMI
    @FormUrlEncoded
    @POST("api/bmi/calculate")
    Flowable<ResultEntity> calculateBmi(@FieldMap Map<String, Object> map);

    @GET("api/bmi/byType")
    Flowable<ResultEntity<List<BmiListBean>>> selectBmiByType(@QueryMap Map<String, Object> map);

    /**
     * The data is a plain String, while findTheMostRecentCalculation returns a full BmiListBean.
     */
    @GET("api/bmi/mine")
    Flowable<ResultEntity<String>> selectMyBmi();

    @GET("api/bmi/mostRecent")
    Flowable<ResultEntity<BmiListBean>> findTheMostRecentCalculation();

    // 运动
    @FormUrlEncoded
    @POST("api/sport/insert")
    Flowable<ResultEntity> insertSportRecords(@FieldMap Map<String, Object> map);

    /**
     * The map carries the record type that SportListBean describes: "week" for the last 7 days,
     * "month" for the last 30.
     */
    @GET("api/sport/records")
    Flowable<ResultEntity<SportListBean>> mySportRecords(@QueryMap Map<String, Object> map);

    @GET("api/sport/ranking")
    Flowable<ResultEntity<StepRankingBean>> getStepRanking(@QueryMap Map<String, Object> map);

    /**
     * Liking and unliking a ranking entry are two endpoints, not one toggle.
     */
    @FormUrlEncoded
    @POST("api/sport/like")
    Flowable<ResultEntity> likeLeaderboard(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/sport/unlike")
    Flowable<ResultEntity> unLikeLeaderboard(@FieldMap Map<String, Object> map);

    @GET("api/sport/liked")
    Flowable<ResultEntity<LikeListBean>> getMyLikedList(@QueryMap Map<String, Object> map);

    // 经期与天气
    @GET("api/period/info")
    Flowable<ResultEntity<MenstrualBean>> getMyPeriodInfo();

    @FormUrlEncoded
    @POST("api/period/save")
    Flowable<ResultEntity> setMyPeriodInfo(@FieldMap Map<String, Object> map);

    @GET("api/period/next")
    Flowable<ResultEntity<String>> getMyNextPeriod(@Query("lastMenstruationDate") String lastMenstruationDate,
                                                   @Query("expectNextMenstruationDate") String expectNextMenstruationDate);

    @GET("api/period/months")
    Flowable<ResultEntity<HomeMenstrualBean>> getTheMenstruationDate(@Query("expectNextMenstruationDate") String expectNextMenstruationDate);

    /**
     * Location and other parameters come from the caller's map.
     */
    @GET("api/weather")
    Flowable<ResultEntity<WeatherBean>> getWeatherData(@QueryMap Map<String, Object> map);
}
