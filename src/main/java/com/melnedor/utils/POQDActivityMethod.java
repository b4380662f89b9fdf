/*
 * Static helpers shared by activities. Most start another activity with an Intent, some with
 * string extras ("urlValue", "titleName", "Visibility", "contype", "collect", "styleValue") that
 * the target reads back. Three methods keep the global POQDConstant.QDMSubscribeListMessage array
 * by rebuilding it through a list on each change. Others download a bitmap, shrink and save a
 * picked image while showing it in POQDConstant.BidImageView, and store the logged-in user's data
 * in ComplexPreferences.
 */
package com.melnedor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDPersonalInforModel;
import com.qdxwModel.preferences.ComplexPreferences;
import com.belsario.activity.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class POQDActivityMethod {
	/**
	 * Holds the last bitmap decoded by compressImage; it is shared by all callers, and
	 * returnBitMap shadows it with a local variable.
	 */
	private static Bitmap bitmap;
	/**
	 * 欢迎页的处理
	 */
   public static void welcomeDoAcivity(final Activity activity, final Class<?> mClass){
   	// A plain thread waits 2000 ms, and the finally block starts mClass and finishes the welcome
   	// activity even if the sleep is interrupted.
   	new Thread(){
   		   public void run() {
   		   	try { 
   		   		sleep(2000);	
   		   	}
   		   	catch (InterruptedException e) {
   					e.printStackTrace();
   				} 
   		   	finally{
   		   		Intent intent = new Intent();
				intent.setClass(activity, mClass);
				activity.startActivity(intent);
				
				activity.finish();
   		   	}
   		   }
   	}.start();
   }
   
   /**
    * Blocking HTTP fetch, so it must not run on the main thread. It returns null for a malformed
    * URL, an I/O error or data BitmapFactory cannot decode.
    */
   public static final Bitmap returnBitMap(String url) {  
	   Bitmap bitmap = null;  
        try {  
            URL myFileUrl = new URL(url);  
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();  
            conn.setDoInput(true);  
            conn.connect();  
            InputStream is = conn.getInputStream();  
            bitmap = BitmapFactory.decodeStream(is);  
            is.close();  
            conn.disconnect();  
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
     return bitmap;  
	}   
   /**
    * 点击界面跳转的具体类处理。
    */
   public static void doActivity(Context context,
		   final Class<?> mClass){
	   Intent intent = new Intent();
		intent.setClass(context, mClass);
		context.startActivity(intent);  
   } 
   /**
    * 点击界面跳转的具体类处理。  返回值结果
    */
   public static void doActivityForResult(Context context,
		   final Class<?> mClass,int requestCode){
	   // The cast means context must be an Activity, or a ClassCastException is thrown.
	   Intent intent = new Intent();
		intent.setClass(context, mClass);
		((Activity)context).startActivityForResult(intent, requestCode);
   } 
   
   /**
    * Same as doActivityForResult, plus a top-to-bottom slide transition that must follow
    * startActivityForResult to apply to this launch.
    */
   public static void doActivityResult(Context context,
		   final Class<?> mClass,int requestCode){
	   Intent intent = new Intent();
		intent.setClass(context, mClass);
		((Activity)context).startActivityForResult(intent, requestCode);
		((Activity)context).overridePendingTransition(R.anim.slide_top_to_bottom, R.anim.my_alpha_action);
   } 
   
   /**
    * 点击界面跳转的具体类处理.并且关闭前一Actvity
    */
   public static void startActivity(Context context,
		   final Class<?> mClass){
	   // Starts the target and then finishes the caller, so context must be an Activity.
	   Intent intent = new Intent();
		intent.setClass(context, mClass);
		context.startActivity(intent);	
		((Activity)context).finish();
   }
   /*
    * 使用订阅后点击返回按钮后显示订阅的cate
    */
   public static void startActivity(Activity activity
		   ){
	   // Clearing these cached adapters makes their lists rebuild, and the current subscription
	   // list is saved before the activity closes.
	   POQDConstant.EventsListAdapter=null;
	   POQDConstant.addSubscribeListAdapter=null;
	   POQDConstant.SportsListAdapter=null;
	   POQDPreferencesMethod. setSubIDMessage(activity, POQDConstant.SUBIDLIST);
	 activity.finish();
   }
   /*
    * 带参数的界面跳转
    */
   public static void startActivityIntent(Context context,
		   Class<?> mClass,String value){
	   Intent intent = new Intent();
	   // The target activity reads this value back by the "urlValue" key.
	   intent.putExtra("urlValue", 
		   value);
		intent.setClass(context, mClass);
		context.startActivity(intent);
   }
   /*
    * 带界面title的界面跳转
    */
   public static void startActivityTitle(Context context,
		   Class<?> mClass,String titleName){
	   Intent intent = new Intent();
	   intent.putExtra("titleName", 
			   titleName);
		intent.setClass(context, mClass);
		context.startActivity(intent);
   }
   
   
   /*
    * 带参数的界面跳转
    */
   public static void startActivityIntent(Context context,
		   Class<?> mClass,String value,String titleName){
	   Intent intent = new Intent();
	   intent.putExtra("urlValue",value);
	   intent.putExtra("titleName",titleName);
		intent.setClass(context, mClass);
		context.startActivity(intent);
   }
   
   
   public static void startCollectActivityIntent(Context context,
		   Class<?> mClass,String value,String titleName,String collected){
	   Intent intent = new Intent();
	   intent.putExtra("urlValue",value);
	   intent.putExtra("titleName",titleName);
	   // Same as the four-argument startActivityIntent plus the collect flag under "collect".
	   intent.putExtra("collect",collected);
		intent.setClass(context, mClass);
		context.startActivity(intent);
   }
   
   /*
    * 界面跳转带有显示状态
    */
   public static void startActivityIntent(Context context,
		   Class<?> mClass,String value,String titleName,String Message){
	   Intent intent = new Intent();
	   intent.putExtra("urlValue",value);
	   intent.putExtra("titleName",titleName);
	   // Differs from startSubscribebIntent only in the key that holds Message: "Visibility" here,
	   // "contype" there.
	   intent.putExtra("Visibility",Message);
	   intent.setClass(context, mClass);
		context.startActivity(intent);
   }
   
   /*
    * 界面跳转带有显.订阅显示状态
    */
   public static void startSubscribebIntent(Context context,
		   Class<?> mClass,String value,String titleName,String Message){
	   Intent intent = new Intent();
	   intent.putExtra("urlValue",value);
	   intent.putExtra("titleName",titleName);
	   intent.putExtra("contype",Message);
	   intent.setClass(context, mClass);
	   Log.i("wan", "urlValue is"+value+"titleName"+titleName+"contype"+Message);
		context.startActivity(intent);
   }
  
   /*
    * 界面跳转带有显示状态
    */
   public static void startActivityIntent(Context context,
		   Class<?> mClass,String value,String titleName,String Message,String styleValue){
	   Intent intent = new Intent();
	   intent.putExtra("urlValue",value);
	   intent.putExtra("titleName",titleName);
	   intent.putExtra("Visibility",Message);
	   // Adds "styleValue" to the extras of the five-argument form.
	   intent.putExtra("styleValue",styleValue);
	   intent.setClass(context, mClass);
		context.startActivity(intent);
   }
   /*
    *删除指定的数组中一个元素
    * */
   
   public static void deleteArrayElement(String str){
	   // List.remove drops only the first equal entry.
	   List<String> tmp = new ArrayList<String>();  
       // The array is copied into a list so one entry can be removed; if str is absent, the
       // rebuilt array has the same contents.
       for(int i = 0; i < POQDConstant.QDMSubscribeListMessage.length; i++) {  
        tmp.add(POQDConstant.QDMSubscribeListMessage[i]);}    
        tmp.remove(str);  
        POQDConstant.QDMSubscribeListMessage = tmp.toArray(new String[0]);    
       }
   /*
    * 在指定的数组里添加元素
    */
   public static void addArrayElement(String str){
	   List<String> tmp = new ArrayList<String>();  
       for(int i = 0; i < POQDConstant.QDMSubscribeListMessage.length; i++) {  
        tmp.add(POQDConstant.QDMSubscribeListMessage[i]);}   
        tmp.add(str);
        // After add the list has at least one element, so toArray returns an array exactly the
        // list's size.
        POQDConstant.QDMSubscribeListMessage =tmp.toArray(new String[1]);  
        
       
   }
   /*
    *判断是否存在于数组中
    *返回标记
    */
   public static String containsElements(String str){
	   // Returns the strings "yes" or "no" instead of a boolean. A null str throws from equals,
	   // while null entries in the array are skipped safely.
	   String type = "no";
	   for(int i = 0; i < POQDConstant.QDMSubscribeListMessage.length; i++) {  
	        if(str.equals(POQDConstant.QDMSubscribeListMessage[i]))
	        { 
	        	type= "yes";
	        	break;
	        }
	            }  
		   return type;
   }
   
   
   /*
    * 保存Bitmap
    */
   public static void saveBitmap(String valuePath,String savePath){
	   	// Any existing file is deleted first so the stream writes a fresh file.
	   	File f = new File (savePath);
	   	if (f.exists()){
	   		f.delete();
	   	}
	   	try {
	   		FileOutputStream out = new FileOutputStream (f);
	   		// getimage also shows the shrunken image in BidImageView. A failed decode leaves
	   		// BidBitmap null, and the compress below then throws into the inner catch.
	   		POQDConstant.BidBitmap=getimage(valuePath);
	   		try{
	   			// A compress failure is swallowed and leaves IMG_URl as it was.
	   			POQDConstant.BidBitmap.compress (Bitmap.CompressFormat.PNG, 100, out);
	   			POQDConstant.IMG_URl=savePath;
	   		}catch (Exception e) {}
	   		out.flush ();
	   		out.close ();
	   	} catch (FileNotFoundException e) {
	   		e.printStackTrace ();
	   	} catch (IOException e) {
	   		e.printStackTrace ();
	   	}
	 }
   
   /*
    * 压缩Bitmap
    */
   
   private static Bitmap getimage (String srcPath) {
	   BitmapFactory.Options newOpts = new BitmapFactory.Options ();
	   // First pass reads only the size into outWidth and outHeight; the second decode uses the
	   // sample size.
	   newOpts.inJustDecodeBounds = true;
	   Bitmap bitmap = BitmapFactory.decodeFile (srcPath, newOpts);//此时返回bm为空;
	   newOpts.inJustDecodeBounds = false;
	   int w = newOpts.outWidth;
	   int h = newOpts.outHeight;
	   float hh = 280f;
	   float ww = 280f;
	   int be = 1;
	   // The longer side sets the sample size. A 1000x600 image gives be = (int)(1000/280) = 3.
	   if (w >= h && w > ww) {
	   be = (int) (newOpts.outWidth / ww);
	   } else if (w < h && h > hh) {
	   be = (int) (newOpts.outHeight / hh);
	   }
	   if (be <= 0)
	   be = 1;
	   // BitmapFactory rounds inSampleSize down to a power of two, so be = 3 decodes at half size.
	   newOpts.inSampleSize = be;
	   bitmap = BitmapFactory.decodeFile (srcPath, newOpts);
	   POQDConstant.BidImageView.setImageBitmap (compressImage (bitmap));
	   // BidImageView must already be set.
	   POQDConstant.BidImageView.setVisibility (View.VISIBLE);
	   // compressImage runs again here, so the returned bitmap is a second decoded copy, separate
	   // from the one shown in the view.
	   return compressImage (bitmap);
	   }

   /**
    * Lowers JPEG quality in steps of 10 until length/1024 is at most 20 or quality 0 was tried.
    * With integer division that stops below 21504 bytes.
    */
   private static Bitmap compressImage (Bitmap image) {
	   ByteArrayOutputStream baos = new ByteArrayOutputStream ();
	   try{
		   // If image is null the exception is swallowed and the stream stays empty, so the loop
		   // is skipped and the final decode gives null.
		   image.compress (Bitmap.CompressFormat.JPEG, 100, baos);
	   }catch (Exception e) {}
	   int options = 100;
	   // options is lowered after compressing, so the first pass repeats quality 100. A 50 KB
	   // result then tries 100, 90, 80 and so on.
	   while (baos.toByteArray ().length / 1024 > 20 && options >= 0) {
		   baos.reset ();
		   image.compress (Bitmap.CompressFormat.JPEG, options, baos);
		   options -= 10;
		   }
	   ByteArrayInputStream stream = new ByteArrayInputStream (baos
			   .toByteArray ());
		   try{
		   // The result is stored in the static bitmap field; an OutOfMemoryError leaves null.
		   bitmap = BitmapFactory.decodeStream (stream, null, null);
		   }catch (OutOfMemoryError e){
			   bitmap = null;
		   }
	   return bitmap;
   }
   /*
    * 存储个人数据到本地
    */
   public static void savePersonalInfoPreferences(Context context){
	   //存储个人是否登录数据
		POQDPersonalInforModel  pm=new POQDPersonalInforModel();
		 pm.setName("true");
		//存储个人数据
		POQDPersonalInforModel  complexObject=new POQDPersonalInforModel();
		complexObject.setId(POQDConstant.LoginUserID);
		
		//用户名
		complexObject.setName(POQDConstant.LoginUserName);
		
		
		//存储积分
	 	complexObject.setJf(POQDConstant.Integral);
		
	 	complexObject.setHeadImageUrl(POQDConstant.LoginHeadUrl);
	 	

		final  Context baseContext=((Activity)context).getBaseContext();
		ComplexPreferences complexPrefenreces = ComplexPreferences.getComplexPreferences(baseContext,"PersonalInfor", Context.MODE_PRIVATE);
		complexPrefenreces.putObject("userId", pm);
		complexPrefenreces.putObject("person", complexObject);
		// Nothing is written until commit is called.
		complexPrefenreces.commit();
   }
   
}
