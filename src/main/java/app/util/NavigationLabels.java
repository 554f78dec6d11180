/*
 * Fixed Chinese labels for route and navigation text. MapUtils appends UNIT_KILOMETER and
 * UNIT_METER directly to distance numbers, so changing these changes every formatted distance.
 */
package app.util;

/**
 * 导航相关的文字
 */
public class NavigationLabels {
    public static final String WALKING = "步行";
    public static final String HEADING_TO = "去往";
    public static final String STATION = "车站";
    public static final String DESTINATION = "目的地";
    public static final String ORIGIN = "出发地";
    public static final String APPROXIMATELY = "大约";
    public static final String DIRECTION = "方向";
    public static final String BOARDING = "上车";
    public static final String ALIGHTING = "下车";
    public static final String STOP = "站";
    public static final String INTERSECTION = "交叉路口";
    public static final String CATEGORY = "类别";
    public static final String ADDRESS = "地址";
    public static final String UNIT_KILOMETER = "公里";
    public static final String UNIT_METER = "米";
    public static final String PREVIOUS_STEP = "上一步";
    public static final String NEXT_STEP = "下一步";
    public static final String BUS = "公交";
    public static final String RIDE = "乘车";
    public static final String ARRIVE = "到达";
}
