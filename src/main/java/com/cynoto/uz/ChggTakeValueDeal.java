/*
 * Reads the stored "realNum" string through SPUtil and pulls two single-digit settings out of it.
 * The digit right after "GD" becomes GDOpen and the digit right after "GG" becomes GGType. Each
 * stays at its current value, 0 at first, when its marker is absent. The getters return whatever
 * the last init call parsed.
 */
package com.cynoto.uz;

import android.content.Context;
import android.util.Log;

import com.cynoto.util.SPUtil;

public class ChggTakeValueDeal {

    public static ChggTakeValueDeal instance;
    public static ChggTakeValueDeal getInstance(){
        if(instance == null){
            instance = new ChggTakeValueDeal();
        }
        return instance;
    }


    public int GDOpen = 0;
    public int GGType = 0;
    Context context;
    //获得参数界面
    public void init(Context context){
        System.out.println("====处理广告值====");
        String Um_Number = SPUtil.getValue(context, "realNum", "0");
        Printlog(",realNum:"+Um_Number);
        this.context = context;
        int st = Um_Number.indexOf("GD");
        if(st!=-1) {
            // Only the one character after the marker is read. A marker at the very end of the
            // string makes substring throw StringIndexOutOfBoundsException, and a non-digit there
            // makes Integer.valueOf throw NumberFormatException.
            GDOpen = Integer.valueOf(Um_Number.substring(st + 2, st + 3));
            Printlog(st+",GDOpen:"+GDOpen);
        }
        st = Um_Number.indexOf("GG");
        if(st!=-1){
            // Example: for "110GG3", indexOf("GG") is 3, so substring(5, 6) gives "3" and GGType
            // becomes 3.
            GGType = Integer.valueOf(Um_Number.substring(st+2,st+3));
            Printlog(st+",GGType:"+GGType);
        }


    }
    //获得开头连续数字的长度
    public int getUmNumeLen(String umn){
        // Gives the length of the leading run of digits by comparing each character with the ten
        // digit strings, e.g. "12GG3" gives 2 and "GG3" gives 0.
        String[] numa = {"0","1","2","3","4","5","6","7","8","9"};
        for (int i = 0; i < umn.length(); i++) {
            String tmp = umn.substring(i, i+1);
            boolean isCheck = false;
            for (int j = 0; j < numa.length; j++) {
                if(tmp.equals(numa[j])){
                    isCheck = true;
                    break;
                }
            }
            if(!isCheck){
                return i;
            }
        }
        // This is reached only when every character was a digit, or there was none.
        return umn.length();
    }

    public int getGGType() {
        return GGType;
    }

    public int getGDOpen() {
        return GDOpen;
    }

    public void Printlog(String msg){
        Log.i("print", msg);
    }


}
