// Stand-in for AndroidPicker 3.x (not served here): told the date the user confirmed; month and
// day count from 1.
package cn.qqtheme.framework.wheelview.contract;

public interface OnDateSelectedListener {

    void onItemSelected(int year, int month, int day);

}
