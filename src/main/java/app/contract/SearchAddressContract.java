package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.SearchAddressListBean;

import app.base.BaseView;

/**
 * 搜索地址列表相关接口
 */
public class SearchAddressContract {

    public interface ElderlyModeView extends BaseView {
        /**
         * 拨打客服电话
         *
         * @param phone 客服电话
         */
        void callPhone(String phone);

        /**
         * 展示常用和历史地址
         *
         * @param response 地址列表
         */
        void showAddresses(SearchAddressListBean response);
    }

    /**
     * The presenter is bound to ElderlyModeView, whose callPhone and showAddresses carry
     * results to the screen.
     */
    public interface SearchAddressPresenter extends IBasePresenter<ElderlyModeView> {
        /**
         * 获取客服电话
         */
        void loadServicePhone();

        /**
         * 获取常用和历史地址
         *
         * @param page 页码
         */
        void loadAddressPage(int page);
    }
}
