package com.hp.cssc.commons.utils;

import java.math.BigDecimal;

/*
 * This class will be used to convert the returned value from getting records from DB into String.
 * The first row of the source array holds the column names, the following rows hold the data.
 */



public class Result {

  /**
   * rs[0] must really be a String[], otherwise the cast below throws ClassCastException.
   */
  private String[] columnName=null;
  private Object[][] result=null;
  private int colNumber=-1;
  private int rowNumber=-1;
  /**
   * These stay -1 only after the no-argument constructor, and then toStringArrayNonull returns
   * null.
   */
  private int totalNumber=-1;



  public Result(){}

  public Result(Object[][] rs){
    if (rs!=null){
      // colNumber is read from the header row, so a header without data rows gives an empty
      // result. For example, a 3x2 rs gives a 2x2 result with rowNumber 2.
      result =new Object[rs.length-1][rs[0].length];
      columnName=(String[]) rs[0];
      for(int i=0;i<result.length;i++)
        for(int j=0;j<result[0].length;j++)
          result[i][j] = rs[i+1][j];
      rowNumber = result.length;
      colNumber = rs[0].length;
      totalNumber = result.length;
    }else{
      rowNumber = 0;
      colNumber = 0;
      totalNumber = 0;
    }
  }



  /**
   * totalNumber is the caller's figure, not the row count, and it is stored even when rs is null.
   */
  public Result(Object[][] rs,int totalNumber){
    if (rs!=null){
      System.out.println("----------Record found!----------");
      result =new Object[rs.length-1][rs[0].length];

      columnName=(String[]) rs[0];

      for(int i=0;i<result.length;i++) {
        for(int j=0;j<result[0].length;j++) {
          result[i][j] = rs[i+1][j];
           }
           }

       rowNumber = result.length;
       colNumber = rs[0].length;

          }else{
            System.out.println("----------Record not found!----------");
            rowNumber = 0;
            colNumber = 0;
          }

          this.totalNumber=totalNumber;

        }


          public Object[][] getData()
          {
        return result;
          }



          /**
           * Indices count data rows, so the header is excluded. A null cell throws
           * NullPointerException, and non-numeric text throws NumberFormatException.
           */
          public  double getDouble(int i,int j)
          {
            return Double.parseDouble(result[i][j].toString());
          }


          public int getInt(int i,int j)
          {
            return Integer.parseInt(result[i][j].toString());
          }



          public  long getLong(int i,int j)
          {
            return Long.parseLong(result[i][j].toString());
          }


          public Object getObject(int i,int j)
          {
        return result[i][j];
          }



          public  String getString(int i,int j)
          {
        Object obj = result[i][j];
        if (obj==null) return null;
        return obj.toString();
          }



          public int colNum()
          {
        return colNumber;
          }



          public int rowNum()
          {
        return rowNumber;
          }


  /**
   * Return the Pure String Array For Memory Data Set
   */
  public  String[][] toStringArrayNonull(){
      if(totalNumber<0) return null;

      // Row 0 and column 0 hold labels. A 2x3 result gives a 3x4 array with data[0] = NAME, DATA0,
      // DATA1, DATA2 and data[1][0] = NAME0.
      String[][] data =new String[rowNum()+1][colNum()+1];

      data[0][0]="NAME";

      int i=0;
      int j=0;


      for(i=0;i<colNum();i++)
        data[0][i+1]="DATA"+i;

      for(i=0;i<rowNum();i++)
        data[i+1][0]="NAME"+i;

      // Null cells become "", so the data part of the array never holds null.
      for(i=0;i<rowNum();i++)
        for(j=0;j<colNum();j++)
        {

          Object object=getObject(i,j);
          if(object instanceof String)
          {
            data[i+1][j+1] =(String)getObject(i,j);
          }
          else
          // Non-string values are converted to text; BigDecimal goes through its double value.
          if(object!=null)
          {
            if(object instanceof BigDecimal)
              data[i+1][j+1] =UT.toDoubleString(((BigDecimal)object).doubleValue());
            else
            data[i+1][j+1] =object.toString();
          }
          else
          data[i+1][j+1] ="";

        }

      return data;

  }


    /**
     * Return total number
     */
  public int totalNum(){
    return totalNumber;
  }

}
