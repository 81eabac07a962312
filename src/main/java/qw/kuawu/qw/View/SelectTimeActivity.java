/*
 * Lets the user pick a start and end date on a calendar fragment and returns them to the caller as
 * "starttime" and "endtime" result extras. The calendar fragment reports taps, un-taps and month
 * changes through the listener callbacks, which keep mListDate in step with the user's selection.
 * When confirm is pressed, onClick requires exactly two recorded dates, orders them with
 * DateUtils, checks them against the bounds passed in by the launching intent, and only then sets
 * RESULT_OK and finishes. The chosen range is also stored in static fields that the date callbacks
 * display.
 */
package qw.kuawu.qw.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.joybar.librarycalendar.data.CalendarDate;
import com.joybar.librarycalendar.fragment.CalendarViewFragment;
import com.joybar.librarycalendar.fragment.CalendarViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DateUtils;

public class SelectTimeActivity extends AppCompatActivity implements View.OnClickListener,CalendarViewPagerFragment.OnPageChangeListener, CalendarViewFragment.OnDateClickListener,CalendarViewFragment.OnDateCancelListener {
    private static final String TAG = "SelectTimeActivity";
    private TextView txt_start_time,txt_end_time,txt_confirm;

    /**
     * Lower and upper limits read from the launching intent's "starttime" and "endtime" extras;
     * onClick checks the picked range against them.
     */
    String Start_Time,End_Time;
    private boolean isChoiceModelSingle = false;//单选还是多选,默认多选
    /**
     * Holds dates in tap order, so index 0 is the first tap and index 1 the second; confirm
     * accepts only when exactly two are held.
     */
    private List<CalendarDate> mListDate = new ArrayList<>();//多选模式下存放已选则的日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time);

        txt_start_time=findViewById(R.id.txt_start_time);
        txt_end_time=findViewById(R.id.txt_end_time);
        txt_confirm=findViewById(R.id.txt_confirm);

        txt_confirm.setOnClickListener(this);
        Start_Time=getIntent().getStringExtra("starttime");
        End_Time=getIntent().getStringExtra("endtime");
        initFragment();
    }


    /**
     * Replaces whatever is in fl_content, so each call throws away the current calendar and builds
     * a new one in the mode isChoiceModelSingle holds at that moment.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        Fragment fragment = CalendarViewPagerFragment.newInstance(isChoiceModelSingle);
        tx.replace(R.id.fl_content, fragment);
        tx.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_im, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_single:
                // The flag must be set before initFragment, because newInstance reads it when the
                // new fragment is built.
                isChoiceModelSingle = true;
                initFragment();
                break;
            case R.id.menu_multi:
                isChoiceModelSingle = false;
                initFragment();
                break;
        }
        return true;
    }

    /**
     * Static, so the values are shared by every instance of this activity and survive it; they
     * stay null until some confirm assigns them, and the date callbacks show whatever they hold.
     */
    public static String start_time,end_time;
    @Override
    public void onDateClick(CalendarDate calendarDate) {
        // Taps are recorded only in multi mode, so in single mode mListDate stays empty and
        // confirm always shows the prompt.
        if (!isChoiceModelSingle) {
            mListDate.add(calendarDate);
            Log.e(TAG, "onDateClick: "+mListDate.size() );
            txt_start_time.setText(start_time);
            txt_end_time.setText(end_time);
        }

    }

    @Override
    public void onDateCancel(CalendarDate calendarDate) {
        // Matches on solarDay alone and removes only the first match; the break matters because
        // remove shifts later items down while count still holds the old size.
        int count = mListDate.size();//遍历  移除已经有的数据
        for (int i = 0; i < count; i++) {
            CalendarDate date = mListDate.get(i);
            if (date.getSolar().solarDay == calendarDate.getSolar().solarDay) {
                mListDate.remove(i);
                break;
            }
        }
        txt_start_time.setText(start_time);
        txt_end_time.setText(end_time);
    }

    @Override
    public void onPageChange(int year, int month) {
        // Shows the visible month as "year-month", with no zero padding, in the start label.
        txt_start_time.setText(year+"-"+month);
        mListDate.clear();//月份改变时清空已选日期，一个月一个月地记录选中日期
    }

    private static String listToString(List<CalendarDate> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (CalendarDate date : list) {
            stringBuffer.append(date.getSolar().solarYear + "-" + date.getSolar().solarMonth + "-" + date.getSolar().solarDay).append(" ");
        }
        return stringBuffer.toString();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_confirm:
                // Both fewer than two and more than two taps are rejected here.
                if (mListDate.size()!=2){
                    Toast.makeText(this,"请选择起始时间和结束时间",Toast.LENGTH_SHORT).show();
                }else {
                    // Builds strings with no zero padding, so month 5, day 7 becomes "Y-5-7" for
                    // year Y, and these strings are what DateUtils compares.
                    start_time=""+mListDate.get(0).getSolar().solarYear + "-" + mListDate.get(0).getSolar().solarMonth + "-" + mListDate.get(0).getSolar().solarDay;
                    end_time=""+mListDate.get(1).getSolar().solarYear + "-" + mListDate.get(1).getSolar().solarMonth + "-" + mListDate.get(1).getSolar().solarDay;

                    // DateUtils.isDate2Bigger(first, second) is true when the second is not
                    // earlier: true keeps the tap order, and false swaps the dates so start_time
                    // takes the earlier tap.
                    Boolean Isbig=DateUtils.isDate2Bigger(start_time,end_time);
                    Log.e(TAG, "onClick: 是否大于"+Isbig);
                    if (Isbig){
                        start_time=""+mListDate.get(0).getSolar().solarYear + "-" + mListDate.get(0).getSolar().solarMonth + "-" + mListDate.get(0).getSolar().solarDay;
                        end_time=""+mListDate.get(1).getSolar().solarYear + "-" + mListDate.get(1).getSolar().solarMonth + "-" + mListDate.get(1).getSolar().solarDay;

                    }else{
                        start_time=""+mListDate.get(1).getSolar().solarYear + "-" + mListDate.get(1).getSolar().solarMonth + "-" + mListDate.get(1).getSolar().solarDay;
                        end_time=""+mListDate.get(0).getSolar().solarYear + "-" + mListDate.get(0).getSolar().solarMonth + "-" + mListDate.get(0).getSolar().solarDay;

                    }
                    // small being true triggers the lower-limit message; big being false triggers
                    // the upper-limit message; only when neither applies is the range returned.
                    Boolean small=DateUtils.isDate2Bigger(start_time,Start_Time);
                    Boolean big=DateUtils.isDate2Bigger(end_time,End_Time);
                    if (small){
                        Toast.makeText(this,"你已超出了最小值:"+Start_Time+"范围",Toast.LENGTH_SHORT).show();
                    }else if(!big){
                        Toast.makeText(this,"你已超出了最大值:"+End_Time+"范围",Toast.LENGTH_SHORT).show();
                    }else{
                        // Reuses the launching intent, so the result keeps its original extras,
                        // and putExtras overwrites "starttime" and "endtime" with the picked
                        // values.
                        Intent intent = getIntent();
                        Bundle bundle =  new Bundle();
                        bundle.putString("starttime",start_time);
                        bundle.putString("endtime",end_time);
                        Log.e(TAG, "onClick: 返回的开始时间："+start_time+"结束时间："+end_time);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }

                break;
        }
    }
}
