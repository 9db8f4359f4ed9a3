/*
 * Holds process-wide state in static fields on this Application subclass and supplies image and
 * view helpers. The endpoint URLs start from the constants shown, and the static initializer can
 * move all six to one backend. It runs once when the class loads, before any of them is read.
 * Session values such as token, tokenID, level and language live in private statics, reached
 * through paired static getters and setters with no locking. For images, getBitmapFormUri chains
 * the helpers: it decodes a downsampled bitmap from a content Uri, hands it to compressImage, then
 * uses readPictureDegree and rotaingImageView to undo EXIF rotation.
 */
package com.melmetix.app.hk_app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.melmetix.app.hk_app.Message.MessageALLActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.WebSocket;

public class Constantss extends Application {

    /**
     * Public and mutable. EmailLoginActivity sends it as the version header, so the header goes
     * out empty until something assigns this field.
     */
    public  static  String Version="";
    public static String url="https://app.service.example/api/" ;

    public static String url1="https://app.service.example/" ;
    //webSocket 链接
    public static String  webSocketurl="wss://ws.service.example/?token=" ;
    //聊天发消息接口
    public static String  send_user="https://ser.service.example/index/Chart/sendMessage" ;
    //获取语音指导
    public static String  getVoiceGuide="https://ser.service.example/index/Chart/getVoiceGuide" ;
    //获取视频指导
    public static String  getVideoGuide="https://ser.service.example/index/Chart/getVideoGuide" ;

    // The setting hk_app.backend (a base such as http://127.0.0.1:8089/) points the api, url1, websocket and
    // ser.service.example addresses at one backend; without it the URLs above stay.
    static {
        // Read only once, at class load; changing the system property afterwards leaves these
        // fields as they are.
        String base = System.getProperty("hk_app.backend");
        if (base != null) {
            url = base + "api/";
            url1 = base;
            webSocketurl = base.replaceFirst("^http", "ws") + "?token=";
            send_user = base + "index/Chart/sendMessage";
            getVoiceGuide = base + "index/Chart/getVoiceGuide";
            getVideoGuide = base + "index/Chart/getVideoGuide";
        }
    }

    /**
     * Set by EmailLoginActivity from data.level of a successful login, which also stores it in
     * SharedPreferences under level.
     */
    private static int r_type;//用户类型
    /**
     * Defaults to en; EmailLoginActivity sends it as the language header.
     */
    private static String langae="en";
    private static String bianma="en";
    private static MediaPlayer mMediaPlayer1 ;
    private static String phone="";
    private static String phone_code="";
    private static boolean t_yanzheng=false;
    private static WebSocket sWebSocket;//websoket
    private  static int okHttpClient_z_type1;
    private static String head_add_z="";
    /**
     * token and tokenID are filled from data.token and data.tokenID of the login response. The
     * same values go to the SharedPreferences file SP, which outlives these statics when the
     * process ends.
     */
    private static String token="";
    private static String tokenID="";
    private static int user_id;
    private static String my_name="";//用户名称
    private static String url_us="";
    private static String url_about="";
    private static String url_issue="";
    private static String google_token="";
    private static String fb_token="";

    /**
     * Starts as an empty list. setactivityList replaces the reference, and getactivityList returns
     * the stored list itself, so a change made through the returned list is seen by every caller.
     */
    private static List<Activity> activityList = new ArrayList<>( );

    /**
     * Null until setmessageALLActivity is called, so its getter can return null.
     */
    private static MessageALLActivity messageALLActivity=null;
    @Override
    public void onCreate() {
        super.onCreate();

    }


    public static void setlangae(String mstring){
        langae=mstring;
    }
    public static String getlangae(){
        return langae ;
    }

    public static void setbianma(String mstring){
        bianma=mstring;
    }
    public static String getbianmae(){
        return bianma ;
    }

    public static void setmMediaPlayer1(MediaPlayer mmMediaPlayer1){
        mMediaPlayer1=  mmMediaPlayer1;

    }
    public static MediaPlayer getmMediaPlayer1(){
        return mMediaPlayer1 ;
    }

    public static void setr_type(int mr_type){
        r_type=mr_type;
    }
    public static int getr_type(){
        return r_type ;
    }

    public static void setphone(String mphone){
        phone=mphone;
    }
    public static String getphone(){
        return phone ;
    }
    public static void setphone_code(String mphone_code){
        phone_code=mphone_code;
    }
    public static String getphone_code(){
        return phone_code ;
    }

    public static void sett_yanzheng(boolean mt_yanzheng){
        t_yanzheng=mt_yanzheng;
    }
    public static boolean gett_yanzheng(){
        return t_yanzheng ;
    }

    /**
     * Holds the one shared WebSocket; the getter returns the last one set, or null before any set.
     */
    public static void setsWebSocket(WebSocket msWebSocket){
        sWebSocket=msWebSocket;
    }
    public static WebSocket getsWebSocket(){
        return sWebSocket ;
    }

    public static void setokHttpClient_z_type1(int mokHttpClient_z_type1){
        okHttpClient_z_type1=mokHttpClient_z_type1;
    }
    public static int getokHttpClient_z_type1(){
        return okHttpClient_z_type1 ;
    }

    public static void sethead_add_z(String mhead_add_z){
        head_add_z=mhead_add_z;
    }
    public static String gethead_add_z(){
        return head_add_z ;
    }

    public static void settoken(String mtoken){
        token=mtoken;
    }
    public static String gettoken(){
        return token ;
    }

    public static void settokenID(String mtokenID){
        tokenID=mtokenID;
    }
    public static String gettokenID(){
        return tokenID ;
    }

    public static void setuser_id(int muser_id){
        user_id=muser_id;
    }
    public static int getuser_id(){
        return user_id ;
    }

    public static void setmy_name(String mmy_name){
        my_name=mmy_name;
    }
    public static String getmy_name(){
        return my_name ;
    }
    public static void seturl_us(String murl_us){
        url_us=murl_us;
    }
    public static String geturl_us(){
        return url_us ;
    }

    public static void seturl_about(String murl_about){
        url_about=murl_about;
    }
    public static String geturl_about(){
        return url_about ;
    }

    public static void seturl_issue(String murl_issue){
        url_issue=murl_issue;
    }
    public static String geturl_issue(){
        return url_issue ;
    }

    public static void setgoogle_token(String google_token){
        Constantss.google_token=google_token;
    }
    public static String getgoogle_token(){
        return google_token;
    }

    public static void setfb_token(String fb_token){
        Constantss.fb_token=fb_token;
    }
    public static String getfb_token(){
        return fb_token;
    }
    public static void setactivityList(List<Activity> mactivityList){
        activityList=mactivityList;
    }
    public static List<Activity> getactivityList(){
        return activityList;
    }

    public static void setmessageALLActivity( MessageALLActivity mmessageALLActivity){
        messageALLActivity=mmessageALLActivity;
    }
    public static MessageALLActivity getmessageALLActivity(){
        return messageALLActivity;
    }
    /**
     * Uses the country of the current resources locale, not the device position; cn and CN both
     * match, and an empty country gives false.
     */
    public static boolean inChina(Context context){
        String country = context.getResources().getConfiguration().locale.getCountry();
        boolean isChina = "CN".equalsIgnoreCase(country);
        return isChina;
    }
    /**
     * 读取图片的旋转的角度
     *
     * @param path
     *            图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        // An empty or null path returns 0 without opening any file.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A file with no orientation tag yields ORIENTATION_NORMAL and so 0 degrees.
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to an angle; normal, undefined and mirrored
            // orientations keep 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception ex) {
            // Failures such as an unreadable file are only logged, so the caller gets 0 and the
            // image is left unrotated.
            Log.i("top",ex.getMessage());
        }
        return degree;
    }

    /**
     * 旋转图片
     *
     * @param degree
     *            角度
     * @param bitmap
     *            所要旋转的图片
     * @return 旋转角度后的图片
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // createBitmap fits the rotated result into a new bitmap, so 90 or 270 swaps the sides:
        // 480x640 becomes 640x480. The filter flag smooths the resampled pixels.
        matrix.postRotate(degree);
        System.out.println("angle2=" + degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bitmap;
    }



    /**
     * Both branches pass unspecified specs of size 0 (makeMeasureSpec(0, UNSPECIFIED) equals 0).
     * The flag therefore only picks whether the measured height or the measured width is returned;
     * a null view gives 0.
     */
    public static int getViewHeight(View view, boolean wrapHeight) {
        if (view == null) {
            return 0;
        }
        if (wrapHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), 0);
            return view.getMeasuredHeight();
        } else {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredWidth();
        }
    }


    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encodes at JPEG quality 100, the highest the encoder takes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT breaks long output into lines.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the stream again here has no effect, since closing a ByteArrayOutputStream
            // does nothing.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return "data:image/png;base64," + result;
    }


    /**
     * 获取图片
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri, String path) throws FileNotFoundException, IOException {
        uri.toString();
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // The first pass decodes only the size: with inJustDecodeBounds no pixels are allocated
        // and only outWidth and outHeight are filled.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        // That pass consumes the stream, so a second stream is opened below for the real decode.
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // When the image cannot be read, both sizes stay -1, and null comes back before any pixel
        // decode.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Landscape and square images scale by width, portrait ones by height, with truncation.
        // 1920x1080 gives (int)(1920/480)=4, 3000x4000 gives (int)(4000/800)=5, and 400x300 stays
        // at 1.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // The decoder rounds inSampleSize down to a power of two, so be=5 decodes at a quarter of
        // each side and be=3 at half.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap image = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        //压缩图片  质量压缩

        image=compressImage(image);


        //图片旋转度处理
        int degree = readPictureDegree(path);
        if (degree != 0) {
            // 旋转图片
            image = rotaingImageView(degree, image);
        }
        return image;
    }

    /**
     * 质量压缩方法
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //循环判断如果压缩后图片是否大于100kb，大于继续压缩
        int options = 100;
        // Integer KB division keeps the loop going while the encoding is 101 KB (103424 bytes) or
        // more. The first pass re-encodes at quality 100, then each pass lowers quality by 10; an
        // image that first fits at 80 is encoded at 100, 90 and then 80.
        while (baos.toByteArray().length / 1024 > 100) {
            //重置baos即清空baos
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        //重新读入压缩后的图片
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

}
