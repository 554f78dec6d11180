/*
 * Sorts CityBean and ContactBean items by their getLetter value, which is treated as "#" when
 * null.
 */
package app.pinyin;

import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.ContactBean;

import java.util.Comparator;

/**
 * Orders cities or contacts by their index letter, A to Z, with "#" (no letter) last.
 */
public class CityLetterComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        String x = letter(a);
        String y = letter(b);
        boolean xOther = "#".equals(x);
        boolean yOther = "#".equals(y);
        if (xOther || yOther) {
            // Boolean.compare puts false before true: "#" against "B" gives 1, so "#" goes after
            // it; two "#" items compare as equal.
            return Boolean.compare(xOther, yOther);
        }
        // Plain String.compareTo, so letters order by character code.
        return x.compareTo(y);
    }

    private static String letter(Object item) {
        // Anything that is not a CityBean is cast to ContactBean.
        String letter = item instanceof CityBean ? ((CityBean) item).getLetter() : ((ContactBean) item).getLetter();
        return letter == null ? "#" : letter;
    }
}
