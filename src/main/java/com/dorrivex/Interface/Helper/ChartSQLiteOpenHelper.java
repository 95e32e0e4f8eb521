/*
 * Stores per-member sports mileage and calories in SQLite, one row per member, date and two-hour
 * slot, and reads them back as day, week and month chart points. The constructor fills the
 * per-table SQL templates with the given table name and opens the database, which runs onCreate on
 * the file's first open to load the label tables from assets. It then creates the data table and
 * loads the current slot's stored totals. update() turns running readings into slot totals using
 * lastMileage, lastCalories and lastHour, then inserts or updates today's row. The chart methods
 * left-join a label table against the member's rows, so each label yields a point even without
 * data.
 */
package com.dorrivex.Interface.Helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dorrivex.Interface.Bean.AccountBean;
import com.dorrivex.Interface.Bean.ChartBean;
import com.dorrivex.Interface.Bean.SprortsDayBean;
import com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ISportsChartModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/** 数据库基类 */
public class ChartSQLiteOpenHelper extends SQLiteOpenHelper implements ISportsChartModel {

    public final String TAG= this.getClass().getSimpleName();
    /** 数据库名称 */
    public static final String DATABASE_NAME = "SportsRecord.db";
    public static final int VERSION = 1;
    /** 删除表语句 */
    public String SQL_DROP_TABLE = "DROP TABLE IF EXISTS %s;";
    /**
     * Each chart query starts from a label table, so every position gets a row. initialize()
     * replaces the %s with the member's filtered rows, and the sums stay null where a position has
     * no data. Here position is matched against the stored slot index 0..11.
     */
    private String SQL_DAY_CHART = "SELECT label_zh, label_en, hour, sum(mileage) AS mileageSum, sum(calories) AS caloriesSum " +
            "FROM DayLabel LEFT JOIN (%s) ON position = hour GROUP BY label_zh ORDER BY position ";
    /**
     * position = day - startDay puts the week's first day at position 0: on Wednesday the 17th
     * startDay is 15, so the 15th maps to 0 and the 17th to 2.
     */
    private String SQL_WEEK_CHART = "SELECT label_zh, label_en, sum(mileage) AS mileageSum, sum(calories) AS caloriesSum " +
            "FROM WeekLabel LEFT JOIN (%s) ON position = day - startDay GROUP BY label_zh ORDER BY position ";
    /**
     * The doubled %% comes out of String.format as a single %, and the WHERE keeps only positions
     * up to the month's last day, such as 1..30 in a 30-day month.
     */
    private String SQL_MONTH_CHART = "SELECT label_zh, label_en, sum(mileage) AS mileageSum, sum(calories) AS caloriesSum " +
            "FROM MonthLabel LEFT JOIN (%s) ON position = day WHERE position <= strftime('%%d',date('now','start of month','+1 month','-1 day')) GROUP BY label_zh ORDER BY position ";

    private static final String MILEAGE = "mileageSum";
    private static final String CALORIES = "caloriesSum";
    /**
     * Filled with the saved language name, giving label_zh or label_en as the label column.
     */
    private static final String LABEL = "label_%s";

    /***************************以下生成数据库表的动态SQL*******************************/

    private String tableName;
    /** 创建表语句 */
    private String SQL_CREATE = "CREATE TABLE IF NOT EXISTS %s ( memberId TEXT NOT NULL, year INTEGER NOT NULL DEFAULT 0, month INTEGER NOT NULL DEFAULT 0, day INTEGER NOT NULL DEFAULT 0, hour INTEGER NOT NULL DEFAULT 0, mileage INTEGER NOT NULL DEFAULT 0, calories INTEGER NOT NULL DEFAULT 0) ";
    /** 查询表记录是否存在 */
    private String SQL_CHECK_EXIST = "SELECT count(*) FROM %s WHERE memberId = ? AND year = strftime('%%Y') AND month = strftime('%%m') AND day = strftime('%%d') AND hour = ?";
    /** 更新记录语句 */
    private String SQL_UPDATE = "UPDATE %s SET mileage = ? ,calories = ? WHERE memberId = ? AND year = strftime('%%Y') AND month = strftime('%%m') AND day = strftime('%%d') AND hour = ?";
    /** 插入记录语句 */
    private String SQL_INSERT = "INSERT INTO %s(memberId, year, month, day, hour, mileage, calories) VALUES(?, strftime('%%Y'), strftime('%%m'), strftime('%%d'), ?, ?, ?)";
    /** 查询记录语句 */
    private String SQL_GET_MILEAGE_AND_CALORIES = "SELECT mileage AS mileageSum, calories AS caloriesSum FROM %s WHERE memberId = ? AND year = strftime('%%Y') AND month = strftime('%%m') AND day = strftime('%%d') AND hour = ?";

    /** 记录中上一次最终的里程及卡路里 */
    private float lastMileage;
    /**
     * Both are offsets added to each reading in update(). After construction they hold the slot's
     * stored total, and once a new slot starts they hold the negated first reading. They stay 0
     * when the current slot has no row.
     */
    private float lastCalories;
    /**
     * This holds the two-hour slot index (0..11), not a clock hour. It starts at the current slot,
     * so a restart within a slot goes on from the slot's stored totals.
     */
    private int lastHour = CalendarHelper.getHour() / 2;

    /** 为true则可以新建一个column储存数据, 为false则更新当前记录 */
    private boolean isTimeSpan;

    /**
     * tableName picks which data table in the shared SportsRecord.db this instance reads and
     * writes; with an empty or null name the public update() does nothing.
     */
    public ChartSQLiteOpenHelper(String tableName) {
        // Needs ContextHelper.init to have run, since the context comes from there.
        super(ContextHelper.getContext(), DATABASE_NAME, null, VERSION);
        this.tableName = tableName;
        initialize();
    }

    /**
     * Overwrites each template with its filled-in form, so every later query targets this table
     * and the %% escapes become the single % that strftime needs.
     */
    private void initialize() {
        if (!TextUtils.isEmpty(tableName)) {
            SQL_DROP_TABLE = String.format(SQL_DROP_TABLE, tableName);
            SQL_CREATE = String.format(SQL_CREATE, tableName);
            SQL_CHECK_EXIST = String.format(SQL_CHECK_EXIST, tableName);
            SQL_UPDATE = String.format(SQL_UPDATE, tableName);
            SQL_INSERT = String.format(SQL_INSERT, tableName);
            SQL_GET_MILEAGE_AND_CALORIES = String.format(SQL_GET_MILEAGE_AND_CALORIES, tableName);

            // Opening the writable database runs onCreate only for a new file, so the data table
            // is created here: that way each table name used with the same file gets its own
            // table.
            getWritableDatabase().execSQL(SQL_CREATE);
            initLastMileageAndCalories();// 获取最后一个时间段的最终用户数据用于累加
        }

        // The inner queries go in as format arguments, so their already-resolved % signs are not
        // read a second time.
        SQL_DAY_CHART = String.format(SQL_DAY_CHART, getDayChartSQL());
        SQL_WEEK_CHART = String.format(SQL_WEEK_CHART, getWeekChartSQL());
        SQL_MONTH_CHART = String.format(SQL_MONTH_CHART, getMonthChartSQL());
    }


    /** 获取最后一个时间段的最终用户数据用于累加 */
    private void initLastMileageAndCalories() {
        SQLiteDatabase db = getReadableDatabase();
        final String memberId = String.valueOf(AccountBean.getInstance().memberId);
        // At construction lastHour is the current slot, so this reads today's row of that slot.
        Cursor cursor = db.rawQuery(SQL_GET_MILEAGE_AND_CALORIES, new String[]{memberId, String.valueOf(lastHour)});
        // Leaves both offsets at 0 when no row exists yet for this member, day and slot.
        if (cursor.moveToNext()) {
            lastMileage = cursor.getFloat(cursor.getColumnIndex(MILEAGE));
            lastCalories = cursor.getFloat(cursor.getColumnIndex(CALORIES));
        }
        cursor.close();
    }

    protected String getWeekChartSQL() {
        // startDay is the day of the month minus the weekday number (0 for Sunday) plus one. It is
        // computed per row and used by the outer join.
        return String.format("SELECT mileage, calories, day, (strftime('%%d') - strftime('%%w') + 1) AS startDay  FROM %s WHERE memberId = ? AND year = strftime('%%Y') AND month = strftime('%%m') AND day BETWEEN startDay AND startDay + 7 ", tableName);
    }

    protected String getMonthChartSQL() {
        return String.format("SELECT mileage, calories, day FROM %s WHERE memberId = ? AND year = strftime('%%Y') AND month = strftime('%%m')", tableName);
    }

    protected String getDayChartSQL() {
        return String.format("SELECT hour, mileage, calories FROM %s WHERE memberId = ? AND year = strftime('%%Y') AND month = strftime('%%m') AND day = strftime('%%d')", tableName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each script fills one label table, and all three live in the shared file, so they load
        // only when the file is created or upgraded.
        executeAssetsSQL(db, "DayLabel.sql");
        executeAssetsSQL(db, "WeekLabel.sql");
        executeAssetsSQL(db, "MonthLabel.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only this instance's data table, then onCreate reloads the label scripts. This
        // runs only when VERSION is raised above an existing file's version.
        if (!TextUtils.isEmpty(tableName)) {
            db.execSQL(SQL_DROP_TABLE);
        }
        onCreate(db);
    }

    /** @param mileage    当前时间段的里程数
     * @param calories   当前时间段的消耗的卡路里 */
    public synchronized void update(float mileage, float calories) {
        // Synchronized so that an offset reset and the total computed from it happen together for
        // concurrent callers.
        if (!TextUtils.isEmpty(tableName)) {
            // 先判断是否是下个时间段
            if (isTimeSpan()) {// 是的话，以当前读数作为新时间段的起点
                // Negating the reading makes the stored total 0 now and afterwards the growth
                // since this point: a reading of 120 at the slot change stores 0, and a later 150
                // in the same slot stores 30.
                lastMileage = -mileage;
                lastCalories = -calories;
            }
             // 总里程 = 当前时间段的里程数 + 前一次的里程数
            float totalMileage = mileage + lastMileage;
            float totalCalories = calories + lastCalories;
            // getLastHour() returns the slot that isTimeSpan() just set, so the row written is the
            // current slot's.
            update(totalMileage, totalCalories, String.valueOf(getLastHour()));
        }
    }

    /** 插入或更新当前时间段的数据 */
    @SuppressWarnings("ConstantConditions")
    private void update(float totalMileage, float totalCalories, String lastHour) {
        SQLiteDatabase db = getWritableDatabase();
        String memberId = AccountBean.getInstance().memberId;
        // One row per member, today's date and slot; the count decides between overwriting and
        // inserting, and the values written are totals, not increments.
        Cursor cursor = db.rawQuery(SQL_CHECK_EXIST, new String[]{memberId, lastHour});
        if (cursor.moveToNext() && cursor.getInt(0) > 0) {
            db.execSQL(SQL_UPDATE, new Object[]{totalMileage, totalCalories, memberId, lastHour});
        } else {
            db.execSQL(SQL_INSERT, new Object[]{memberId, lastHour, totalMileage, totalCalories});
        }
        cursor.close();
    }

    private ChartBean[] getChartBeans(Cursor cursor) {
        final int length = cursor.getCount();
        ChartBean[] chartBeans = null;
        if (length != 0) {
            // Returns null rather than an empty array when the query yields no rows.
            String labelName = getLabelName();
            // Only the day chart has the slot (hour), null where it has no data; it keys the upload.
            int hour = cursor.getColumnIndex("hour");
            chartBeans = new ChartBean[length];
            // The loop ends at whichever runs out first, the cursor or the counted length.
            for (int i = 0; cursor.moveToNext() && i < length; i++) {
                chartBeans[i] = new ChartBean();
                chartBeans[i].mileage = cursor.getFloat(cursor.getColumnIndex(MILEAGE));
                chartBeans[i].calories = cursor.getFloat(cursor.getColumnIndex(CALORIES));
                // The label column follows the saved language, so switching language changes the
                // labels without touching the data.
                chartBeans[i].label = cursor.getString(cursor.getColumnIndex(labelName));
                if (hour >= 0) chartBeans[i].position = cursor.getString(hour);
            }
            cursor.close();
        }
        return chartBeans;
    }

    private String getLabelName() {
        return String.format(LABEL, ContextHelper.getLanguageName());// label_zh / label_en
    }

    /** @return 当前时间是否已进入新的两小时时间段 */
    public boolean isTimeSpan() {
        // Two-hour slots: 13:xx gives 6 and 14:00 gives 7. The call also moves lastHour forward,
        // so only the first call after a slot change returns true, and update() relies on that
        // single true to reset the offsets.
        final int newHour = CalendarHelper.getHour() / 2;
        if (lastHour != newHour) {
            lastHour = newHour;
            isTimeSpan = true;
        } else {
            isTimeSpan = false;
        }
        return isTimeSpan;
    }

    public int getLastHour() {
        return lastHour;
    }

    @Override
    public ChartBean[] getDayPointValues() {
        return getChartBeans(getDayChartCursor());
    }

    protected Cursor getDayChartCursor() {
        SQLiteDatabase db = getReadableDatabase();
        String memberId = String.valueOf(AccountBean.getInstance().memberId);

        // The member id fills the one ? inside the substituted inner query.
        return db.rawQuery(SQL_DAY_CHART, new String[]{memberId});
    }

    @Override
    public ChartBean[] getMonthPointValues() {
        return getChartBeans(getMonthChartCursor());
    }

    private Cursor getMonthChartCursor() {
        SQLiteDatabase db = getReadableDatabase();
        String memberId = String.valueOf(AccountBean.getInstance().memberId);
        return db.rawQuery(SQL_MONTH_CHART, new String[]{memberId});
    }

    @Override
    public ChartBean[] getWeekPointValues() {
        return getChartBeans(getWeekChartCursor());
    }

    private Cursor getWeekChartCursor() {
        SQLiteDatabase db = getReadableDatabase();
        String memberId = String.valueOf(AccountBean.getInstance().memberId);
        return db.rawQuery(SQL_WEEK_CHART, new String[]{memberId});
    }

    /** 从Assets中读取sql语句并执行 */
    private void executeAssetsSQL(SQLiteDatabase db, String schemaName) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(ContextHelper.getContext().getAssets().open(schemaName)));
            String line;
            // Reads one statement per line and skips blank lines, running all of them in one
            // transaction. If reading the asset fails, the transaction is never marked successful,
            // so endTransaction rolls back the lines already run.
            db.beginTransaction();
            while ((line = in.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    db.execSQL(line);
                }
            }
            db.setTransactionSuccessful();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public String getTableName() {
        return tableName;
    }

    public void saveData(ArrayList<SprortsDayBean> item) {
        for (SprortsDayBean daybean : item) {
            // Writes each item straight into today's row for its timeBuck slot, bypassing the
            // offset tracking. runNum and calorie are stored as totals, and for a repeated slot
            // the last item wins.
            update(daybean.runNum,daybean.calorie,daybean.timeBuck);
        }
    }
}
