package com.beldario.passenger.home;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beldario.passenger.AppTest;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.ContactBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.pinyin.CityLetterComparator;
import app.pinyin.PinyinConverter;

import static org.junit.Assert.assertEquals;

public class HomeRulesTest extends AppTest {

    private static CityBean city(String letter, String name) {
        CityBean city = new CityBean();
        city.setLetter(letter);
        city.setName(name);
        return city;
    }

    @Test
    public void lettersComeFromPinyinAndNoLetterSortsLast() {
        assertEquals("beijingshi", PinyinConverter.getInstance().toPinyin("北京市"));
        assertEquals("3hao", PinyinConverter.getInstance().toPinyin("3号"));
        List<CityBean> cities = new ArrayList<>(Arrays.asList(city("#", "3号"), city("S", "上海"), city("B", "北京"), city("S", "深圳")));
        Collections.sort(cities, new CityLetterComparator());
        assertEquals(Arrays.asList("北京", "上海", "深圳", "3号"), Arrays.asList(cities.get(0).getName(), cities.get(1).getName(),
                cities.get(2).getName(), cities.get(3).getName()));
        ContactBean other = new ContactBean();
        other.setLetter("#");
        ContactBean anna = new ContactBean();
        anna.setLetter("A");
        List<ContactBean> contacts = new ArrayList<>(Arrays.asList(other, anna));
        Collections.sort(contacts, new CityLetterComparator());
        assertEquals("A", contacts.get(0).getLetter());
    }

    private static List<Object> search(String keyword, String city, PoiSearch.SearchBound bound) throws Exception {
        List<Object> answer = new ArrayList<>();
        PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), new PoiSearch.Query(keyword, "", city));
        search.setBound(bound);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                answer.add(rCode);
                if (result != null) {
                    for (PoiItem item : result.getPois()) {
                        answer.add(item.getTitle());
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
        idle();
        return answer;
    }

    @Test
    public void placeSearchFiltersByKeywordCityAndDistance() throws Exception {
        assertEquals(Arrays.asList(1000, "科技园地铁站", "深圳北站", "深圳宝安国际机场", "福田高铁站", "深圳火车站"), search("站", "深圳", null));
        assertEquals(Arrays.asList(1000, "广州南站"), search("站", "广州市", null));
        assertEquals(Arrays.asList(1000), search("外滩", "深圳", null));
        assertEquals(Arrays.asList(1901), search(" ", "深圳", null));
        List<Object> nearby = search("", "深圳", new PoiSearch.SearchBound(new LatLonPoint(LATITUDE, LONGITUDE), 1000, true));
        assertEquals(Arrays.asList(1000, "市民中心", "福田高铁站"), nearby);
    }

    @Test
    public void reverseGeocodingNamesTheNearestPlace() throws Exception {
        List<RegeocodeResult> answer = new ArrayList<>();
        GeocodeSearch geocoder = new GeocodeSearch(RuntimeEnvironment.getApplication());
        geocoder.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                answer.add(result);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        geocoder.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(22.5350, 113.9370), 200, GeocodeSearch.AMAP));
        idle();
        assertEquals("深圳市", answer.get(0).getRegeocodeAddress().getCity());
        assertEquals("粤海街道", answer.get(0).getRegeocodeAddress().getTownship());
        assertEquals("广东省深圳市南山区粤海街道深圳大学", answer.get(0).getRegeocodeAddress().getFormatAddress());
    }
}
