/*
 * Declares the enterprise-account endpoints as form-encoded Retrofit POSTs. Each method returns a
 * cold Observable that sends its request on subscribe and emits the parsed response once.
 * getPersonalInfo here posts to corp/personalInfo, apart from ApiService's user/info.
 */
package app.api;

import com.beldario.passenger.bean.EnterpriseApplyInfoBean;
import com.beldario.passenger.bean.EnterpriseInfoBean;
import com.beldario.passenger.bean.EnterprisePersonalInfoBean;
import com.beldario.passenger.bean.StringBean;
import com.beldario.passenger.bean.base.BaseResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's enterprise-account endpoints.
 */
public interface EnterpriseApi {

    @FormUrlEncoded
    @POST("corp/applyInfo")
    Observable<BaseResponse<EnterpriseApplyInfoBean>> getEnterpriseApplyInfo(@Field("uid") String uid);

    /**
     * corpId is sent as field corp_id, next to uid.
     */
    @FormUrlEncoded
    @POST("corp/info")
    Observable<BaseResponse<EnterpriseInfoBean>> getEnterpriseInfo(@Field("uid") String uid, @Field("corp_id") String corpId);

    @FormUrlEncoded
    @POST("corp/personalInfo")
    Observable<BaseResponse<EnterprisePersonalInfoBean>> getPersonalInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("corp/apply")
    Observable<BaseResponse<StringBean>> registerEnterprise(@FieldMap Map<String, String> params);

    /**
     * Posts the same path and map as registerEnterprise.
     */
    @FormUrlEncoded
    @POST("corp/apply")
    Observable<BaseResponse<StringBean>> register(@FieldMap Map<String, String> params);
}
