/*
 * Parses a weather JSON string (passed in as url) into a POQDWeatherOneLayerModel on a background
 * thread, then fills the weather views on the main thread. All values come from the first entry of
 * the model's data list. The picture is loaded through FinalBitmap and the climate text is set.
 * The page background drawable is chosen by matching the entry's background value against six
 * fixed strings. Temperature and PM2.5 text follow, with exceptions contained so a bad field stops
 * only the later updates.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnedor.models.POQDWeatherOneLayerModel;
import com.qdxwModel.afinal.bitmap.FinalBitmap;
import com.belsario.activity.R;

public class POQDWeatherAsyncTask extends AsyncTask<Void, Void, String>{
	private Context context;
	private String url;
	private ImageView activity_user_layout_weather_bg;
	private TextView activity_user_layout_weather_message_textView;
	private TextView activity_user_layout_weather_temperature_textView;
	private TextView activity_user_layout_weather_pm25_textView;
	/**
	 * Created in the constructor from the task's context and used once, in onPostExecute, to load
	 * the weather picture.
	 */
	public FinalBitmap finalBitmap;
	/**
	 * Stays null when the JSON cannot be parsed, which makes onPostExecute skip all view updates.
	 */
	POQDWeatherOneLayerModel  weatherOneLayer;
	
	//设置背景
	ImageView activity_user_layout_image_bg_ImageVIew;

	public POQDWeatherAsyncTask(Context context,String url,ImageView activity_user_layout_weather_bg,TextView activity_user_layout_weather_message_textView,
			TextView activity_user_layout_weather_temperature_textView,TextView activity_user_layout_weather_pm25_textView,ImageView activity_user_layout_image_bg_ImageVIew) {
		this.url=url;
		this.context=context;
		this.activity_user_layout_weather_bg=activity_user_layout_weather_bg;
		this.activity_user_layout_weather_message_textView=activity_user_layout_weather_message_textView;
		this.activity_user_layout_weather_temperature_textView=activity_user_layout_weather_temperature_textView;
		this.activity_user_layout_weather_pm25_textView=activity_user_layout_weather_pm25_textView;
		this.activity_user_layout_image_bg_ImageVIew=activity_user_layout_image_bg_ImageVIew;
		// The FinalBitmap is created here, on the thread that builds the task, before any
		// background work starts.
		finalBitmap = FinalBitmap.create(context);
	}
	
	@Override
	protected String doInBackground(Void... params) {
		Gson gson = new Gson(); 
		try {
			// Parse errors are swallowed, so a bad string shows up only as a null model.
			weatherOneLayer= gson.fromJson(url, POQDWeatherOneLayerModel.class);
		}catch (Exception e) {}
		
		// The input is returned as is, so result is non-null exactly when the task was given a
		// non-null string.
		return url;
	}

	@Override
	protected void onPostExecute(String result) {
		if(result!=null&&weatherOneLayer!=null){
		  // Any exception here (empty data list, null field) stops the remaining
		  // updates. Views already set stay as they are.
		  try{
			  //背景
			  finalBitmap.display(activity_user_layout_weather_bg, weatherOneLayer.getData().get(0).getPic());
			  //天气信息
			  activity_user_layout_weather_message_textView.setText(weatherOneLayer.getData().get(0).getClimate());
			  // A null background throws from equals; this inner catch keeps temperature and PM2.5.
			  try{
				  // Each of the six values maps to its own drawable (cloudy, fog, rain, snow,
				  // sunny, wind). Any other value leaves the current background unchanged.
				  if(weatherOneLayer.getData().get(0).getBackground().equals("阴")){
						activity_user_layout_image_bg_ImageVIew.setBackgroundResource(R.drawable.cloudy_bg);
					}else if(weatherOneLayer.getData().get(0).getBackground().equals("雾")){
						activity_user_layout_image_bg_ImageVIew.setBackgroundResource(R.drawable.fog_bg);
					}
					else if(weatherOneLayer.getData().get(0).getBackground().equals("雨")){
						activity_user_layout_image_bg_ImageVIew.setBackgroundResource(R.drawable.rain_bg);
					}
					else if(weatherOneLayer.getData().get(0).getBackground().equals("雪")){
						activity_user_layout_image_bg_ImageVIew.setBackgroundResource(R.drawable.snow_bg);
					}
					else if(weatherOneLayer.getData().get(0).getBackground().equals("晴")){
						activity_user_layout_image_bg_ImageVIew.setBackgroundResource(R.drawable.sunny_bg);
					}
					else if(weatherOneLayer.getData().get(0).getBackground().equals("风")){
						activity_user_layout_image_bg_ImageVIew.setBackgroundResource(R.drawable.wind_bg);
					}
			  }catch(Throwable e){}
			 
			//温度
			  activity_user_layout_weather_temperature_textView.setText(weatherOneLayer.getData().get(0).getTemperature());
			//PM25
			  activity_user_layout_weather_pm25_textView.setText("PM2.5   "+weatherOneLayer.getData().get(0).getPm2d5());
		  }catch(Exception e){}
		}
	}
}
