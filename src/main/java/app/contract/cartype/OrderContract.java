/*
 * Defines the car-type ordering screen's contract: the presenter loads car types and creates
 * orders from string parameter maps, and each result comes back through the matching view
 * callback.
 */
package app.contract.cartype;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.OrderCreateBean;
import com.beldario.passenger.bean.SelectCartypeBean;

import java.util.List;
import java.util.Map;

import app.base.BaseView;

public class OrderContract {
    public interface View extends BaseView {
        void showCarTypes(List<SelectCartypeBean> carTypes);
        void showOrderCreated(OrderCreateBean orderCreateBean);
    }

    public interface Presenter extends IBasePresenter<View> {
        void fetchCarTypes(Map<String, String> params);
        void createOrder(Map<String, String> orderParams);
    }

}
