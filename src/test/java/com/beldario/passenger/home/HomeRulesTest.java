/*
 * Checks the letter rules behind the city and contact lists. PinyinConverter turns Chinese into
 * lowercase pinyin without spaces and leaves digits as they are. CityLetterComparator orders by
 * letter with # after every letter, for both CityBean and ContactBean.
 */
package com.beldario.passenger.home;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.ContactBean;

import org.junit.Test;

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
        // 上海 and 深圳 share S, and Collections.sort is stable, so they keep their input order.
        List<CityBean> cities = new ArrayList<>(Arrays.asList(city("#", "3号"), city("S", "上海"), city("B", "北京"), city("S", "深圳")));
        Collections.sort(cities, new CityLetterComparator());
        assertEquals(Arrays.asList("北京", "上海", "深圳", "3号"), Arrays.asList(cities.get(0).getName(), cities.get(1).getName(),
                cities.get(2).getName(), cities.get(3).getName()));
        // The # contact starts first and must end up after A.
        ContactBean other = new ContactBean();
        other.setLetter("#");
        ContactBean anna = new ContactBean();
        anna.setLetter("A");
        List<ContactBean> contacts = new ArrayList<>(Arrays.asList(other, anna));
        Collections.sort(contacts, new CityLetterComparator());
        assertEquals("A", contacts.get(0).getLetter());
    }
}
