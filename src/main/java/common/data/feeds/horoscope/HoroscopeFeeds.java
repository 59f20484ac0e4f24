package common.data.feeds.horoscope;

/**
 * The chosen sign's feed addresses. AllHoroscopeActivity and SummaryActivity set them before
 * HoroscopeActivity starts and reads them.
 */
public final class HoroscopeFeeds {

    public static String dailyUrl;
    public static String weeklyUrl;
    public static String monthlyUrl;
    public static String yearlyUrl;

    private HoroscopeFeeds() {
    }
}
