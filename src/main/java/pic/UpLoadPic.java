/*
 * A dialog offering an album or a camera choice launches the matching activity for a result and
 * later turns the returned image into a local file to upload. Before launching, createFileAndUri
 * reserves a media-store entry whose Uri and File are kept in imageUri and imgFile, and the result
 * handlers read that shared state. The host activity must therefore pass its own onActivityResult
 * to onActivityResult, which runs the image through the crop activity first, or to
 * onActivityResult2, which returns the original. myUpFile then posts the chosen file with optional
 * form fields through the HTTP helper, which reports to listener.
 */
package pic;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belledor.om.R;
import com.belledor.om.pic.MorePicActivity;

import common.MyConstant;
import common.MyUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

public class UpLoadPic extends Dialog {
    private Context mContext;//上下文
    IHttpURLs listener;//异步通知
    /**
     * Request codes given to startActivityForResult; the host must hand them back unchanged so the
     * handlers below can branch on them.
     */
    public final int requestCamera=3001;//获取照片请求码
    public final int requestAlbum=3002;//获取相册图片
    public final int requestMyAlbum=3004;//获取我的相册图片
    public final int requestCut=3003;//剪切

    /**
     * When false, openAlbum starts the in-app multi-picker limited to maxPic images instead of the
     * system picker.
     */
    public boolean isSystemAlbum=true;//是否使用系统相册
    public int maxPic=9;//如果不是系统相册,最多选择图片的张数
    /**
     * Shared between launch and result: set by createFileAndUri, then replaced by the saved copy
     * in the crop and album branches.
     */
    File imgFile = null; // 照相原图路径
    Uri imageUri;//照相原图Uri

    //用与剪切
    int cutWidth = 380; // 剪切输出宽度
    /**
     * Requested crop size; startPhotoZoom lowers both to the image width when it is narrower, e.g.
     * a 300-pixel-wide image gives 300 by 300, and the lowered value stays for later crops on this
     * instance.
     */
    int cutHeight = 380; // 剪切输出高度

    public UpLoadPic(Context context,IHttpURLs listener) {
        super(context, R.style.MyDialog);
        mContext=context;
        this.listener=listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
        ((TextView)view.findViewById(R.id.msgText)).setText("上传图片");
        TextView tv_xc=(TextView)view.findViewById(R.id.tv_xc);
        tv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the picker or camera
                // returns.
                dismiss();
                openAlbum(mContext);
            }
        });

        TextView tv_pz=(TextView)view.findViewById(R.id.tv_pz);
        tv_pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openCamera(mContext);
            }
        });
        setContentView(view);
    }

    /** 上传文件 */
    public void myUpFile(File mfile,String urlStr, ArrayMap arrayMap, String... mfileKeys){
        try{
            // A new helper per upload with cache name, target class and page cleared and list
            // conversion off; TAG only labels this upload.
            OkHttpCommon_impl<Object> http_impl = new OkHttpCommon_impl<Object>(mContext,getClass(),listener);
            http_impl.cacheName=null;
            http_impl.clz = null;
            http_impl.myPage = null;
            http_impl.isConvertToList=false;
            http_impl.TAG = getClass().getSimpleName() + "上传：";

            // A null field map becomes empty; the file is keyed by its own name, and the form key
            // defaults to photos unless a first extra key is given, e.g. myUpFile(f, url, null,
            // "avatar") posts under avatar.
            if(arrayMap==null)arrayMap=new ArrayMap();
            ArrayMap<String, File> paramsFile=new ArrayMap<String, File>();
            paramsFile.put(mfile.getName(),mfile);
            String fileKey="photos";
            if(mfileKeys!=null && mfileKeys.length>0)fileKey=mfileKeys[0];
            http_impl.requestFile(arrayMap, fileKey, paramsFile, urlStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * requestCamera=3001 打开系统相机
     */
     private void openCamera(Context mcontext){
                // The millisecond timestamp gives each capture a new entry, and EXTRA_OUTPUT makes
                // the camera write its picture to imageUri.
                createFileAndUri(System.currentTimeMillis()+"Camera.jpg");
                Intent i=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // mcontext must be an Activity for this cast; a null context launches nothing.
                if(mcontext!=null)((Activity) mcontext).startActivityForResult(i, requestCamera);
    }

    /*
       *requestAlbum=3002 打开系统相册
       * */
     public void openAlbum(Context mcontext){
        // An entry is reserved for the album too, so a later crop has imageUri to write into and
        // onActivityResult2 has an imgFile path to overwrite.
        createFileAndUri(System.currentTimeMillis()+"Album.jpg");
                Intent i=new Intent(Intent.ACTION_PICK,null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if(mcontext!=null){
                    // The system picker answers with requestAlbum; the in-app picker gets
                    // requestMyAlbum as extra and request code, and onActivityResult2 also expects
                    // it back as the result code.
                    if(isSystemAlbum)((Activity) mcontext).startActivityForResult(i,requestAlbum);
                    else{
                        Intent intent=new Intent((Activity) mcontext, MorePicActivity.class);
                        intent.putExtra("requestCode", requestMyAlbum);//请求码因子
                        intent.putExtra("num",maxPic);
                        ((Activity) mcontext).startActivityForResult(intent, requestMyAlbum);
                    }
                }
    }

    /*
    * 创建图片文件名.jpg
    * */
    public  void createFileAndUri(String fName){
        // The folder comes from a constant and is created if missing.
        String imgFilePath=  getImageDir(MyConstant.WHOLESALE_CONV).getPath()+"/"+ fName;
        imgFile=new File(imgFilePath);
        ContentValues contentValues = new ContentValues(1);
        // Below Android 10 the entry points at the exact path built above, so imgFile and imageUri
        // name the same file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.DATA, imgFilePath);
        } else {
            // Android 10 and later refuse a given _data path: the same file is named by folder and name.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera/photoapp");
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fName);
        }
        // The returned content Uri is the target the camera and the crop write to.
        imageUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The media store placed the file itself: imgFile names that one.
            imgFile = new File(getRealPathFromURI(imageUri));
        }
        scanFile(imgFile);
    }

    /*
     * 剪切图片
     */
    public void startPhotoZoom(Uri uri,Context mcontext) {
        try {
            // The whole image is decoded only to read its width; a missing stream leaves the crop
            // size unchanged.
            Bitmap bitmap = BitmapFactory.decodeStream(mcontext.getContentResolver().openInputStream(uri));
            if(bitmap.getWidth()<cutWidth){
                cutWidth=bitmap.getWidth();cutHeight=cutWidth;
            }
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A 1:1 square of cutWidth by cutHeight is requested, written to imageUri rather than
        // returned as data, so the requestCut branch reads it back from imageUri.
        Intent intent = new Intent("com.android.camera.action.CROP");intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cutWidth);// 输出图片大小
        intent.putExtra("outputY", cutHeight);
        intent.putExtra("scale", true);//去黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//取消人脸识别功能
        ((Activity) mcontext).startActivityForResult(intent, requestCut);
    }

    //触发:onActivityResult
    //return: 返回的剪切后的File文件
    public File onActivityResult(final int request_Code, int resultCode, final Intent data){
        try{
            // A camera result with the photo present is sent to the crop, which comes back later
            // as requestCut; this call itself returns null.
            if (request_Code == requestCamera) {// 拍照
                    MyUtil.SystemOut("拍照---------------------------");
                    if (resultCode == Activity.RESULT_OK && imgFile.exists()) {
                        MyUtil.SystemOut("原图路径---------------------------:\n"+imgFile.getPath()+"\nUri:"+imageUri);
                        startPhotoZoom(imageUri,mContext);//剪切
                        // The original photo file is marked to be removed when the VM exits.
                        imgFile.deleteOnExit();//退出时删除
                    }

                }else if (request_Code == requestAlbum) {// 相册

                MyUtil.SystemOut("相册---------------------------");
                // A pick with no data ends here with null.
                if(data==null){return null;}
                MyUtil.SystemOut("相册原图Uri--------------------------:\n"+data.getData());
                startPhotoZoom(data.getData(),mContext);

            }else  if (request_Code == requestCut) {// 剪切图
                    // The cropped image is read back from imageUri and re-saved as a new
                    // timestamped cut.jpg, which becomes imgFile and is the only non-null return
                    // of this method.
                    Bitmap bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(imageUri));
                    String imgFilePath=  getImageDir(MyConstant.WHOLESALE_CONV).getPath()+"/"+ System.currentTimeMillis()+"cut.jpg";
                    imgFile = saveMyBitmap(bitmap,imgFilePath);
                    if (!bitmap.isRecycled())  bitmap.recycle();
                    MyUtil.SystemOut("剪裁后的图片-------------："+imgFile.getPath());
                     return imgFile;
            }
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    //return: 返回原图File文件
    public Object onActivityResult2(final int request_Code, int resultCode, final Intent data){
        try{
            if (request_Code == requestCamera) {// 拍照
                MyUtil.SystemOut("拍照---------------------------");
                if (resultCode == Activity.RESULT_OK && imgFile.exists()) {
                    MyUtil.SystemOut("原图路径---------------------------:\n"+imgFile.getPath()+"\nUri:"+imageUri);
                    // The camera already wrote to imgFile, so it is returned as is, uncropped.
                    return imgFile;
                }
            }else if (request_Code == requestAlbum) {// 相册
                MyUtil.SystemOut("相册原图Uri--------------------------:\n"+data.getData());
                // The picked image is re-encoded as JPEG over the path reserved by openAlbum, so
                // the caller gets a local file rather than a content Uri.
                Bitmap bitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(data.getData()));
                imgFile = saveMyBitmap(bitmap,imgFile.getPath());
                MyUtil.SystemOut("相册原图路径--------------------------:\n"+imgFile.getPath());
                if (!bitmap.isRecycled())  bitmap.recycle();
                return imgFile;
            }else if(request_Code == requestMyAlbum){
                // The in-app picker is recognized by a result code equal to requestMyAlbum;
                // imgFile is returned as reserved by openAlbum.
                if(resultCode==requestMyAlbum){
                    MyUtil.SystemOut("噢噢噢噢噢噢~~~~我进来了，哈哈哈哈");
                    return imgFile;
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    /**
     * 根据Uri获取图片的绝对路径
     *
     * @param contentUri
     * @return
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        String res = contentUri.getPath();
        /* 1.判断，开头是不是/external，
         * 2.是：查询数据库
         * 3.不是：获取Path中的值
         */
        if (res.startsWith("/external")) {
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = mContext.getContentResolver().query(contentUri, proj, null, null, null);
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    res = cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }  finally {
                // Closing in finally releases the cursor even when the query or read throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        MyUtil.SystemOut("源文件路径：" + res);
        return res;
    }

    /*获取保存大图目录*/
    private  File getImageDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last folder, so its parent must already exist.
            file.mkdir();
        }
        return file;
    }

    /*保存图片*/
    public File saveMyBitmap(Bitmap mBitmap,String path) {
        MyUtil.SystemOut("-----------------保存图片"+path);
        File f = new File(path);
        f=(File) MyUtil.toSoftReference(f);
        if(!f.getParentFile().exists())f.getParentFile().mkdirs();
        // A failed createNewFile, e.g. when the file exists, is ignored; FileOutputStream creates
        // or truncates the file anyway.
        try {f.createNewFile();} catch (Exception e) {}
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // JPEG at quality 100; if opening or compressing throws, the method returns null.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        }  catch (Exception e) {e.printStackTrace();return null;}
        try {fOut.flush();} catch (Exception e) {}
        try {fOut.close();} catch (Exception e) {}
       scanFile(f);
        return f;
    }


    private void scanFile(File f) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(f);
        intent.setData(uri);
    }

}
