/*
 * Declares the passenger server's HTTP endpoints for Retrofit, which generates the implementation
 * at runtime. Each method maps to one relative path, resolved against the client's base URL. All
 * but getVersion are form-encoded POSTs: @Field sends one named value, and @FieldMap sends every
 * map entry as a field. Each returns a cold RxJava Observable, which makes the request on
 * subscribe and emits the parsed body once. Several methods share a path and differ only in name
 * or argument style.
 */
package app.api;

import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.CarBean;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.CodeBean;
import com.beldario.passenger.bean.ContactBean;
import com.beldario.passenger.bean.DrivePositionBean;
import com.beldario.passenger.bean.EmergencyContactBean;
import com.beldario.passenger.bean.InvoiceBean;
import com.beldario.passenger.bean.InvoiceDetailBean;
import com.beldario.passenger.bean.InvoiceHeaderBean;
import com.beldario.passenger.bean.ItineraryBean;
import com.beldario.passenger.bean.LoginBean;
import com.beldario.passenger.bean.OrderCancelBean;
import com.beldario.passenger.bean.OrderCreateBean;
import com.beldario.passenger.bean.OrderDetailBean;
import com.beldario.passenger.bean.PayStrBean;
import com.beldario.passenger.bean.PersonalInfoBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.bean.SearchAddressListBean;
import com.beldario.passenger.bean.SelectCartypeBean;
import com.beldario.passenger.bean.ServicePhoneBean;
import com.beldario.passenger.bean.StringBean;
import com.beldario.passenger.bean.VersionBean;
import com.beldario.passenger.bean.WalletBalanceBean;
import com.beldario.passenger.bean.WalletStatementBean;
import com.beldario.passenger.bean.base.BaseResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The passenger server's endpoints. Every answer is a BaseResponse around the data.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("agreement")
    Observable<BaseResponse<AgreementBean>> getAgreement(@Field("type") int type);

    /**
     * Sends only the phone number, in field tel.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LoginBean>> login(@Field("tel") String tel);

    /**
     * Posts the same path and fields as loginByCode. The Java parameter phone still goes out as
     * tel.
     */
    @FormUrlEncoded
    @POST("user/loginByCode")
    Observable<BaseResponse<LoginBean>> login(@Field("tel") String phone, @Field("uid") String uid, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/loginByCode")
    Observable<BaseResponse<LoginBean>> loginByCode(@Field("tel") String tel, @Field("uid") String uid, @Field("code") String code);

    /**
     * Takes the same three fields as loginByCode but posts them to user/modifyPhone.
     */
    @FormUrlEncoded
    @POST("user/modifyPhone")
    Observable<BaseResponse<LoginBean>> modifyPhone(@Field("tel") String phone, @Field("uid") String uid, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<BaseResponse<CodeBean>> sendCode(@Field("tel") String tel, @Field("uid") String uid);

    @GET("app/version")
    Observable<BaseResponse<VersionBean>> getVersion();

    @FormUrlEncoded
    @POST("user/info")
    Observable<BaseResponse<PersonalInfoBean>> getPersonalInfo(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("user/verifyIdentity")
    Observable<BaseResponse<PersonalInfoBean>> verifyIdentity(@Field("uid") String uid, @Field("real_name") String realName, @Field("id_card") String idCard);

    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseResponse<PersonalInfoBean>> updateUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/servicePhone")
    Observable<BaseResponse<ServicePhoneBean>> getServicePhone(@Field("uid") String uid);

    /**
     * The answer's data is parsed as a list of cities, not a single object.
     */
    @FormUrlEncoded
    @POST("city/list")
    Observable<BaseResponse<List<CityBean>>> getCityList(@Field("uid") String uid);

    /**
     * page and limit go out as decimal text. For example, page 2 with limit 20 posts
     * page=2&limit=20 along with uid.
     */
    @FormUrlEncoded
    @POST("address/history")
    Observable<BaseResponse<SearchAddressListBean>> getSearchAddressList(@Field("uid") String uid, @Field("page") int page, @Field("limit") int limit);

    /**
     * Uses the same paging fields as getSearchAddressList but queries address/list.
     */
    @FormUrlEncoded
    @POST("address/list")
    Observable<BaseResponse<SearchAddressListBean>> getAddressList(@Field("uid") String uid, @Field("page") int page, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("address/save")
    Observable<BaseResponse<SearchAddressBean>> saveAddress(@FieldMap Map<String, String> params);

    /**
     * The Java parameter addressId is sent as field id.
     */
    @FormUrlEncoded
    @POST("address/delete")
    Observable<BaseResponse<SearchAddressBean>> deleteAddress(@Field("uid") String uid, @Field("id") String addressId);

    @FormUrlEncoded
    @POST("contact/list")
    Observable<BaseResponse<List<ContactBean>>> getContactList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("contact/save")
    Observable<BaseResponse<ContactBean>> saveContact(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("contact/delete")
    Observable<BaseResponse<ContactBean>> deleteContact(@Field("uid") String uid, @Field("id") String id);

    /**
     * Paged like the address lists, but the answer is a plain list with no wrapper bean.
     */
    @FormUrlEncoded
    @POST("emergency/list")
    Observable<BaseResponse<List<EmergencyContactBean>>> getEmergencyContacts(@Field("uid") String uid, @Field("page") int page, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("emergency/save")
    Observable<BaseResponse<EmergencyContactBean>> saveEmergencyContact(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("emergency/delete")
    Observable<BaseResponse<EmergencyContactBean>> deleteEmergencyContact(@Field("uid") String uid, @Field("id") String id);

    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseResponse<StringBean>> submitFeedback(@Field("uid") String uid, @Field("content") String content);

    @FormUrlEncoded
    @POST("car/types")
    Observable<BaseResponse<List<SelectCartypeBean>>> getCarTypeList(@FieldMap Map<String, String> params);

    /**
     * Posts the same path with the same map as getCarTypeList.
     */
    @FormUrlEncoded
    @POST("car/types")
    Observable<BaseResponse<List<SelectCartypeBean>>> getCarTypes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseResponse<OrderCreateBean>> createOrder(@FieldMap Map<String, String> params);

    /**
     * Answers with an AgreementBean, the same type getAgreement returns.
     */
    @FormUrlEncoded
    @POST("car/feeRule")
    Observable<BaseResponse<AgreementBean>> getFeeRule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("car/nearby")
    Observable<BaseResponse<List<CarBean>>> getNearbyCars(@FieldMap Map<String, String> params);

    /**
     * orderId is sent as field order_id. getDrivePosition and getCancelFee use the same uid and
     * order_id pair.
     */
    @FormUrlEncoded
    @POST("order/detail")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetail(@Field("uid") String uid, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("order/driverPosition")
    Observable<BaseResponse<DrivePositionBean>> getDrivePosition(@Field("uid") String uid, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("order/cancelFee")
    Observable<BaseResponse<OrderCancelBean>> getCancelFee(@Field("uid") String uid, @Field("order_id") String orderId);

    /**
     * This is the only map typed Map<String, Object>. Each value is turned into text by Retrofit's
     * string converter, which falls back to toString, so numbers can be put in as they are.
     */
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseResponse<OrderCancelBean>> cancelOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseResponse<List<ItineraryBean>>> getItineraries(@FieldMap Map<String, String> params);

    /**
     * Same path and map as getItineraries.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseResponse<List<ItineraryBean>>> getItineraryList(@FieldMap Map<String, String> params);

    /**
     * fetchPayStr, fetchCorpPayStr, recharge and createPayOrder all answer with a PayStrBean and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<BaseResponse<PayStrBean>> fetchPayStr(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pay/corpOrder")
    Observable<BaseResponse<PayStrBean>> fetchCorpPayStr(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("pay/recharge")
    Observable<BaseResponse<PayStrBean>> recharge(@FieldMap Map<String, String> params);

    /**
     * Like recharge, but posts to pay/corpRecharge.
     */
    @FormUrlEncoded
    @POST("pay/corpRecharge")
    Observable<BaseResponse<PayStrBean>> createPayOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wallet/balance")
    Observable<BaseResponse<WalletBalanceBean>> getWalletBalance(@Field("uid") String uid);

    /**
     * Any filtering or paging of statements comes only from the keys the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("wallet/statements")
    Observable<BaseResponse<List<WalletStatementBean>>> getWalletStatements(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("invoice/headers")
    Observable<BaseResponse<List<InvoiceHeaderBean>>> getInvoiceHeaders(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("invoice/submit")
    Observable<BaseResponse<InvoiceHeaderBean>> submitInvoice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("invoice/list")
    Observable<BaseResponse<List<InvoiceBean>>> getInvoiceList(@Field("uid") String uid);

    /**
     * invoiceId is sent as field id.
     */
    @FormUrlEncoded
    @POST("invoice/detail")
    Observable<BaseResponse<InvoiceDetailBean>> getInvoiceDetail(@Field("uid") String uid, @Field("id") String invoiceId);
}
