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
         * 展示搜索关键字
         *
         * @param keywords 当前的搜索关键字
         */
        void showKeyword(String keywords);

        /**
         * 展示地址搜索
         *
         * @param response 地址搜索结果
         */
        void showAddressList(SearchAddressListBean response);
    }

    /**
     * The presenter is bound to ElderlyModeView, whose showKeyword and showAddressList carry
     * results to the screen. No range is declared for addressType.
     */
    public interface SearchAddressPresenter extends IBasePresenter<ElderlyModeView> {
        /**
         * 清空常用地址历史
         */
        void clearHistory();

        /**
         * 搜索地址
         *
         * @param addressType 搜索的地址类型
         */
        void selectAddressType(int addressType);
    }
}
