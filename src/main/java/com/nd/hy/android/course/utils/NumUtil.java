/*
 * Formats numbers for display: ToCH spells a non-negative int in Chinese numerals using the units
 * and numeric tables. decimalFormatScore prints a float score as an integer when it is whole, or
 * with up to a given number of decimals.
 */
package com.nd.hy.android.course.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.DecimalFormat;

public class NumUtil {
    /*
     	十    百    千   万   十万    百万   千万   亿   十亿
	    0     1     2    3   4      5     6     7    8
	    
     	零	一 二 三 四 五 六 七 八 九
     */
    private static final String[] units = new String[]{"十","百","千","万","十万","百万","千万","亿","十亿"};  
    private static final String[] numeric = new String[]{"零","一","二","三","四","五","六","七","八","九"};  

    public NumUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
      
    /** 
     * 把整数转换成中文数字
     * */  
    public static String ToCH(int intInput){  
          // 转换为字符串  
          String lstrInput = String.valueOf(intInput);  
      
          // 转换为字符串  
          String intInputStr = String.valueOf(intInput);  
      
          // Digits are consumed from the right while k tracks the unit index. A minus sign would
          // reach Integer.parseInt and throw NumberFormatException.
          String[]  lUnits = units;  
          String[]  lValues = numeric;  
             
          // 处理整数部分  
          String res = "";  
          // 当前的位数  
          int k = -1; //因为计算时会 k++，所以这里初始为 -1
          // 个位 k = -1  
          while(lstrInput.length() > 0){   
              String temp = "";  
              // 从右往左依次取出每一位数字  
              int j = Integer.parseInt(lstrInput.substring((lstrInput.length() - 1), (lstrInput.length()  )));  
              // 找出对应的中文名称  
              String rtemp = lValues[j];  
      
              // 非零的非个位数字加单位, k%8 == 3 或 7 时补 万位/亿位
              if (j != 0 && k != -1 || k%8 == 3 || k%8 == 7) {  
                  // 根据当前位置取单位, 已出现过的 万/亿 不再重复
                  String curUnits = lUnits[k%8];  
                  // A compound unit drops its last character when that 万 or 亿 is already in the
                  // result. E.g. 100000: the 万 slot adds 零万, so the 十万 digit adds only 一十; cleanup
                  // then turns 一十零万 into 十万.
                  if(curUnits.length() > 1){  
                      String endUnits = curUnits.substring((curUnits.length()-1),(curUnits.length()));  
                      if(res.contains(endUnits)){   
                          curUnits = curUnits.replace(endUnits, "");   
                      }
                  }  
                  // Reached for a nonzero digit above the ones place, or for any digit in a 万 or 亿
                  // slot, because && binds tighter than ||.
                  rtemp = rtemp + curUnits;   
              }  
              res = rtemp + res;  
              // 去掉最后一位  
              temp = lstrInput.substring(0, (lstrInput.length() -1));  
              lstrInput = temp;  
              k = k +1;  
          }  
      
          // 去掉末尾的"零", 并把连续的"零"合并成一个  
          while( res.endsWith(lValues[0]) && intInputStr.length() > 1){  
              // The length check keeps a lone 0 as 零. E.g. 10 first builds 一十零, loses the trailing
              // 零, then becomes 十 below.
              int index = res.lastIndexOf(lValues[0]);  
              res = res.substring(0, index);  
          }   
          while( res.indexOf(lValues[0] + lValues[0]) != -1){  
              res = res.replaceAll((lValues[0] + lValues[0]), lValues[0]);  
          }  
          
          for( int o = 1; o < lUnits.length; o++){ //从"百"开始  
              res = res.replaceAll((lValues[0] + lUnits[o]), lUnits[o]);   
          }  
          
          //开头的"一十"写成"十"  
          if(res.length() >1){   
              String first = res.substring(0, 2);  
              if(first.equals(lValues[1] + lUnits[0])){  
                  res = res.replaceFirst((lValues[1] + lUnits[0]), (lUnits[0]));   
              }    
          }  
      
          return res;    
    } 

    /**
     * Whole values print as plain integers, e.g. 85.0 gives "85". Otherwise decimalNum 2 builds
     * the pattern #.##, so 3.456 gives "3.46" and 3.5 gives "3.5"; with 0 the value is rounded to
     * an integer using HALF_EVEN and locale symbols.
     */
    public static String decimalFormatScore(float score, int decimalNum) {
        int intScore = (int) score;
        String s;
        // 整数
        if (intScore == score) {
            s = String.valueOf(intScore);
        }
        else { // 小数
            String pattern = "#";
            for(int i = 0; i < decimalNum; i++) {
                if (i == 0) {
                    pattern += ".";
                }
                pattern += "#";
            }
            DecimalFormat df = new DecimalFormat(pattern);
            s = df.format(score);
        }
        return s;
    }
}
