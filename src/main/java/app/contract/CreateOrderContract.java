/*
 * Declares the view–presenter pair for placing an order. The presenter takes request parameters as
 * string maps: queryCarTypes fetches priced car options and createOrder submits the order. Results
 * come back through the view's showCarTypes and onOrderCreated.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.OrderCreateBean;
import com.beldario.passenger.bean.SelectCartypeBean;

import java.util.List;
import java.util.Map;

import app.base.BaseView;

/**
 * 下单相关
 */
public class CreateOrderContract {

    public interface ConfirmView extends BaseView {
        void showCarTypes(List<SelectCartypeBean> cartypes);

        /**
         * 订单提交成功
         */
        void onOrderCreated(OrderCreateBean bean);
    }

    public interface CreateOrderPresenter extends IBasePresenter<ConfirmView> {
        /**
         * 确定下单
         */
        void createOrder(Map<String, String> params);

        /**
         * 查询实时计价
         * @param params 查询实时计价参数
         */
        void queryCarTypes(Map<String, String> params);
    }
}
