package shop.search;

import com.torroren.business.bean.Shop;

import app.adapter.BaseDataContract;

public interface ShopSearchContract {

    /**
     * Takes new keywords and paged loading for the ShopPageView.
     */
    public interface SearchListener extends BaseDataContract.PageCallback<ShopPageView> {

        public void onSearch(String keyWord);

    }

    public interface ShopPageView extends BaseDataContract.PageView<Shop> {

        /**
         * A new keyword is about to load: the list starts over from its first page.
         */
        void reset();
    }
}
