/*
 * Keeps a grid of picture thumbnails that the user fills from the camera or an album, and uploads
 * those pictures one at a time to a URL. Each constructor binds one view: either a GridView with
 * UploadPicAdapter, or a SwipeMenuRecyclerView with RuleAddRecylerAdapter, and whether gridView is
 * null decides which list most later methods touch. New pictures arrive through cameraDispose,
 * onActivityResult or picDispose. They are inserted before the trailing add-button item, and they
 * start upPic when no upload is running. upPic sends the first item that is neither uploaded nor a
 * button; the UpLoadPic callback then posts -5 to the handler, which calls upPic again, so uploads
 * run in sequence until none are pending.
 */
package pic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.pic.ImageItem;
import com.belledor.om.tab4.RuleAddRecylerAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;
import common.ShowPicture;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.IHttpURLs;

@SuppressLint("NewApi")
public class UpLoadPicManager {

	/**
	 * Limit on list entries, including the add-button item; it also sets how many pictures the
	 * picker may still return.
	 */
	public int maxPic = 9;//所有上传里图片数量 
	Context context;    
	int numColumns = 3;//图片每行显示个数
	public UpLoadPic ulp = null; //图片上传插件
	@SuppressWarnings("rawtypes")
	ArrayMap arrayMap;//参数集
	/**
	 * The item upPic examined last; progress callbacks write their percentage into it.
	 */
	UploadPicItem lpfUse;//当前上传的图片
	String upUrl = null;//保存上传的Url地址
	String upPath = null;
	/**
	 * When false, no add-button item is appended, so nothing new can be picked.
	 */
	boolean isEditPic = true;//用来区分是否可以编辑
	public UploadPicAdapter adapter;//适配器
	private SwipeMenuRecyclerView swipeMenuView;
	private GridView gridView;//布局元素
	public RuleAddRecylerAdapter swipeMenuAdapter;
	/**
	 * picWidht is the pixel side of one square cell, shared by both adapters and by showHeight.
	 */
	float screenWidth, picWidht;//屏幕宽,单个图片宽度
	
	public UpLoadPicManager() {
		
	}

	/**
	 * Builds the GridView variant. It creates the upload callback, sizes the cells, seeds the list
	 * with an add button when editable and not full, and wires clicks. It ends with upPic, so
	 * items passed in that are not yet uploaded start sending at once.
	 */
	@SuppressWarnings("rawtypes")
	public UpLoadPicManager(boolean isEdit,
			List<UploadPicItem> list, String upLoadUrl, ArrayMap reqMap,
			Context context, GridView gridView) {
		this.context = context;
		this.gridView = gridView;
		this.arrayMap = reqMap;
		this.isEditPic = isEdit;
		progressDialog = new MyProgressDialog(context);
		// ================创建上传实例=======================
		ulp = new UpLoadPic(context, new IHttpURLs() {

			@Override
			public void despatch(Object Obj) {
				// The reply is parsed as a JSON object with path, smallPic and id; every item
				// still in status 1 (uploading) receives these values and becomes status 2.
				if (Obj != null && Obj.toString().length() > 0) {
					JSONObject dataJson = JSON.parseObject(Obj.toString());
					String path = dataJson.getString("path"); // 大图URL
					String smallPath = dataJson.getString("smallPic"); // 小图URL
					String id = dataJson.getString("id"); // ID

					for (int i = 0;
							i < adapter.list.size();
							i++) {
						UploadPicItem lf = adapter.list.get(i);
						if (lf
								.getUpLoadStatus() == 1) {
							lf.setId(id);
							lf.setSmallPic(smallPath);
							lf.setBigPic(path);
							lf.setUpLoad(true);
							lf.setUpLoadStatus(2);
						}
					}
				}

				// Posted on success, empty reply and error alike. An item left unfinished is not
				// marked uploaded, so the next upPic picks it again and raises its upCount until
				// the limit of 5 marks it failed.
				handler.sendEmptyMessage(-5);
			}

			@Override
			public void despatch(Object arg0, Object arg1) {
				MyUtil.SystemOut("已上传" + arg1 + "%");
				// --------进度条
				try {
					// arg1 must be an Integer percentage; any other type throws a
					// ClassCastException, which is only printed.
					int myprogress = (Integer) arg1; // 进度条

					if (lpfUse != null) {
						lpfUse.setProcess(myprogress); // 进度条
					}
					// Values of 90 and above skip the redraw; the redraw after completion comes
					// from the -5 message instead.
					if (myprogress < 90) {
						handler.sendEmptyMessage(-1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void handleErrorInfo(String Err) {
				handler.sendEmptyMessage(-5);
			}
		});

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
		screenWidth = display.getWidth();                    
		// Leaves four 10 dp gaps (both edges plus two between cells) for 3 columns. For example, a
		// width of 1080 with gaps of 120 px gives (1080-120)/3 = 320 px per cell.
		picWidht = (screenWidth - MyUtil.dip2px(context, (numColumns+1) * 10)) / (numColumns);
		adapter = new UploadPicAdapter(context, handler, (int) picWidht);
		adapter.isEdit = isEditPic;
		if (list != null) {
			adapter.list = list;
		}

		this.upUrl = upLoadUrl;
		// 未满且最后一个不是加号按钮时补上加号按钮
		if (adapter.list.size() < maxPic
				&& (adapter.list.size() < 1 || !adapter.list.get(adapter.list.size() - 1).isBtn())
				&& adapter.isEdit) {
			UploadPicItem lf = new UploadPicItem();
			lf.setBtn(true);
			adapter.list.add(lf);
		}
		// Sets the grid height before the adapter is attached, so every row is visible without
		// scrolling.
		showHeight(adapter.list.size());
		gridView.setNumColumns(numColumns);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UploadPicItem loadPicFile = adapter.list.get(position);
				if (loadPicFile.isBtn()) {
					if (position <= maxPic) {
						PackageManager pm = UpLoadPicManager.this.context.getPackageManager();
						// All three permissions are checked for a fixed package name. If any is
						// missing, the registered listener is asked to obtain them; with no
						// listener, a toast is shown.
						if (pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", "com.belledor.om") == PackageManager.PERMISSION_GRANTED
								&& pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.belledor.om") == PackageManager.PERMISSION_GRANTED
								&& pm.checkPermission("android.permission.CAMERA", "com.belledor.om") == PackageManager.PERMISSION_GRANTED) {
							// The button item counts toward list size, hence +1. For example, with
							// 4 pictures plus the button, 9-5+1 = 5 more may be picked.
							ulp.maxPic = maxPic - adapter.list.size() + 1;
							ulp.isSystemAlbum = false;
							ulp.show();
						} else if (iPermissionListener != null) {
							iPermissionListener.getPermission();
						} else {
							MessageBox.paintToast(UpLoadPicManager.this.context,
									"【妙策】无法获取相机或读取手机储存权限，拍照功能无法正常使用");
						}
					}
				} else {
					// 查看大图，去掉末尾的加号按钮
					List<UploadPicItem> showList = new ArrayList<>();
					// Works on a copy so that removing the button does not alter the adapter's
					// list; position stays valid because the button is last.
					showList.addAll(adapter.list);
					UploadPicItem pic1 = showList.get(showList.size() - 1);
					if (pic1.isBtn()) {
						showList.remove(pic1);
					}
					Intent intent = new Intent(UpLoadPicManager.this.context, ShowPicture.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", (Serializable) showList);
					intent.putExtras(bundle);
					intent.putExtra("index", position);
					UpLoadPicManager.this.context.startActivity(intent);
				}
			}
		});
		// Starts uploading any items in the supplied list that are not yet uploaded.
		upPic(upUrl);
	}

	/**
	 * The RecyclerView variant of the constructor above. It adds long-press drag reordering when
	 * editable.
	 */
	@SuppressWarnings("rawtypes")
	public UpLoadPicManager(boolean isEdit,
			List<UploadPicItem> list, String upLoadUrl, ArrayMap reqMap,
			Context context,SwipeMenuRecyclerView recyclerView) {
		this.context = context;
		this.swipeMenuView = recyclerView;
		this.arrayMap = reqMap;
		this.isEditPic = isEdit;
		progressDialog = new MyProgressDialog(context);
		// ================创建上传实例=======================
		ulp = new UpLoadPic(context, new IHttpURLs() {

			@Override
			public void despatch(Object Obj) {
				if (Obj != null && Obj.toString().length() > 0) {
					JSONObject dataJson = JSON.parseObject(Obj.toString());
					String path = dataJson.getString("path"); // 大图URL
					String smallPath = dataJson.getString("smallPic"); // 小图URL
					String id = dataJson.getString("id"); // ID

					for (int i = 0;
							i < swipeMenuAdapter.list.size();
							i++) {
						UploadPicItem lf = swipeMenuAdapter.list.get(i);
						if (lf
								.getUpLoadStatus() == 1) {
							lf.setId(id);
							lf.setSmallPic(smallPath);
							lf.setBigPic(path);
							lf.setUpLoad(true);
							lf.setUpLoadStatus(2);
						}
					}
				}

				handler.sendEmptyMessage(-5);
			}

			@Override
			public void despatch(Object arg0, Object arg1) {
				MyUtil.SystemOut("已上传" + arg1 + "%");
				// --------进度条
				try {
					int myprogress = (Integer) arg1; // 进度条

					if (lpfUse != null) {
						lpfUse.setProcess(myprogress); // 进度条
					}
					if (myprogress < 90) {
						handler.sendEmptyMessage(-1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void handleErrorInfo(String Err) {
				handler.sendEmptyMessage(-5);
			}
		});

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
		screenWidth = display.getWidth();                    
		picWidht = (screenWidth - MyUtil.dip2px(context, (numColumns+1) * 10)) / (numColumns);
		swipeMenuAdapter = new RuleAddRecylerAdapter(context, handler, (int) picWidht);
		swipeMenuAdapter.isEdit = isEditPic;
		if (list != null) {
			swipeMenuAdapter.list = list;
		}

		this.upUrl = upLoadUrl;
		// 未满且最后一个不是加号按钮时补上加号按钮
		if (swipeMenuAdapter.list.size() < maxPic
				&& (swipeMenuAdapter.list.size() < 1
						|| !swipeMenuAdapter.list.get(swipeMenuAdapter.list.size() - 1).isBtn())
				&& swipeMenuAdapter.isEdit) {
			UploadPicItem lf = new UploadPicItem();
			lf.setBtn(true);
			swipeMenuAdapter.list.add(lf);
		}
		showHeight(swipeMenuAdapter.list.size());
		swipeMenuView.setAdapter(swipeMenuAdapter);
		// The span count is fixed at 3, while the cell width uses numColumns; the two agree only
		// while numColumns is 3.
		swipeMenuView.setLayoutManager(new GridLayoutManager(context, 3));// 横向分成三列
		if (isEdit) {
			swipeMenuView.setLongPressDragEnabled(true); // 长按拖拽
			swipeMenuView.setOnItemMoveListener(onItemMoveListener);
		}
		swipeMenuAdapter.notifyDataSetChanged();

		swipeMenuAdapter.setonItemClick(new RuleAddRecylerAdapter.SwipeMenuClick() {

			@Override
			public void onItemClick(View view, int position) {
				UploadPicItem loadPicFile = swipeMenuAdapter.list.get(position);
				if (loadPicFile.isBtn()) {
					if (position <= maxPic) {
						PackageManager pm = UpLoadPicManager.this.context.getPackageManager();
						if (pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", "com.belledor.om") == PackageManager.PERMISSION_GRANTED
								&& pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.belledor.om") == PackageManager.PERMISSION_GRANTED
								&& pm.checkPermission("android.permission.CAMERA", "com.belledor.om") == PackageManager.PERMISSION_GRANTED) {
							ulp.maxPic = maxPic - swipeMenuAdapter.list.size() + 1;
							ulp.isSystemAlbum = false;
							ulp.show();
						} else if (iPermissionListener != null) {
							iPermissionListener.getPermission();
						} else {
							MessageBox.paintToast(UpLoadPicManager.this.context,
									"【妙策】无法获取相机或读取手机储存权限，拍照功能无法正常使用");
						}
					}
				} else {
					// 查看大图，去掉末尾的加号按钮
					List<UploadPicItem> showList = new ArrayList<>();
					showList.addAll(swipeMenuAdapter.list);
					UploadPicItem pic1 = showList.get(showList.size() - 1);
					if (pic1.isBtn()) {
						showList.remove(pic1);
					}
					Intent intent = new Intent(UpLoadPicManager.this.context, ShowPicture.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", (Serializable) showList);
					intent.putExtras(bundle);
					intent.putExtra("index", position);
					UpLoadPicManager.this.context.startActivity(intent);
				}
			}
		});
		upPic(upUrl);
	}

	/**
	 * Created as a field initializer, so it already exists when the constructors pass it to the
	 * adapters. It binds to the Looper of the constructing thread. The codes are -1 for a progress
	 * redraw, -2 for an error toast from the "err" Bundle string, -3 after a deletion, -4 after a
	 * local picture is added, and -5 when an upload ends.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:// 更新图片上传的进度
				if (gridView != null) {
					adapter.notifyDataSetChanged();
				} else {
					swipeMenuAdapter.notifyDataSetChanged();
				}
				break;
			case -2: //错误提示
				MessageBox.paintToastLong(context, msg.getData().getString("err"));
				break;
			case -3: //删除图片，要刷新界面，防止加号按钮不显示
				if (gridView != null) {
					// When a deletion leaves the list empty, no button is re-added here.
					if(adapter.list.size() > 0) {
						MyUtil.SystemOut("删除一张图片：剩余"+adapter.list.size());
						UploadPicItem lp = adapter.list.get(adapter.list.size()-1);
						if(!lp.isBtn() && adapter.isEdit) {
							UploadPicItem lf = new UploadPicItem();
							lf.setBtn(true);
							adapter.list.add(lf);
						}
					}
					showHeight(adapter.list.size());
					adapter.notifyDataSetChanged();
				} else {
					if(swipeMenuAdapter.list.size()>0) {
						MyUtil.SystemOut("删除一张图片：剩余"+swipeMenuAdapter.list.size());
						UploadPicItem lp = swipeMenuAdapter.list.get(swipeMenuAdapter.list.size()-1);
						if(!lp.isBtn() && swipeMenuAdapter.isEdit) {
							UploadPicItem lf = new UploadPicItem();
							lf.setBtn(true);
							swipeMenuAdapter.list.add(lf);
						}
					}
					showHeight(swipeMenuAdapter.list.size());
					swipeMenuAdapter.notifyDataSetChanged();
				} 
				break;
			case -4: //上传本地图片
				if (gridView != null) {
					adapter.notifyDataSetChanged();
				} else {
					swipeMenuAdapter
						.notifyDataSetChanged();
				}
				// A running upload chain picks up the new item by itself, because upPic scans from
				// the start of the list.
				if(!isUping) {
					blackout = true;
					upPic(upUrl);
				}
				
				break;
			case -5: //循环上传
				if (gridView != null) {
					adapter.notifyDataSetChanged();
				} else {
					swipeMenuAdapter
						.notifyDataSetChanged();
				}
				upPic(upUrl);
				break;
			}
			super.handleMessage(msg);
		};
	};

	// 拖拽排序，末尾的加号按钮不参与移动
	private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			boolean moved;
			if (fromPosition != swipeMenuAdapter.list.size() - 1
					&& toPosition != swipeMenuAdapter.list.size() - 1) {
				if (fromPosition < toPosition) {
					for (int i = fromPosition; i < toPosition; i++) {
						Collections.swap(swipeMenuAdapter.list, i, i + 1);
					}
				} else {
					for (int i = fromPosition; i > toPosition; i--) {
						Collections.swap(swipeMenuAdapter.list, i, i - 1);
					}
				}
				swipeMenuAdapter.notifyItemMoved(fromPosition, toPosition);
				moved = true;
			} else {
				moved = false;
			}
			return moved;
		}

		@Override
		public void onItemDismiss(int position) {
		}
	};

	// --------------------------------------------------------
	// 按图片数量重设布局高度
	// --------------------------------------------------------
	public void showHeight(int picSize) {

	if (gridView != null) {
			// ------------重设布局高度
			if (picSize >= 1) {
				// For example, 7 items give 7/3 = 2.33, rounded up to 3 rows of (10 dp + picWidht)
				// each. With 0 items the height is left unchanged.
				double countFloat = picSize / (double) numColumns;// 图片行数
				int count = (int) Math.ceil(countFloat);// 向上取整
				gridView.getLayoutParams().height = (int) ((MyUtil
						.dip2px(context, 10.0F) + picWidht) * count);
			}
		} else {
			if (picSize >= 1) {
				// ------------重设布局高度
				double countFloat = picSize / (double) numColumns;
				int count = (int) Math.ceil(countFloat);// 向上取整
				swipeMenuView.getLayoutParams().height = (int) ((MyUtil
						.dip2px(context, 10.0F) + picWidht) * count);
			}
		}
	}

	/**
	 * True while upPic has an item in flight; callers check it so that a second upload chain is
	 * not started.
	 */
	boolean isUping = false;//判断有没有上传,有就锁住上传插件
	boolean blackout = false;//控制close
	/**
	 * Clears both flags, then walks the list in order. Items with more than 5 attempts become
	 * status 3 (failed), and the walk continues past them. The first item that is sendable is
	 * uploaded, and the method returns, so only one file is sent per call. When nothing is
	 * pending, isUping ends false.
	 */
	private void upPic(String url) {
		blackout = false;
		isUping = false;
		if (gridView != null) {
			for (int i = 0; i < adapter.list.size(); i++) {
				lpfUse = adapter.list.get(i);
				if (lpfUse.isUpLoad() || lpfUse.isBtn()) {
					continue;
				}

				// --------------上传操作
				isUping = true;
				lpfUse.setUpCount(lpfUse.getUpCount() + 1);// 上传次数
				// --------------文件上传
				if (lpfUse.getUpCount() <= 5) {// 上传次数不能超过5次
					// 相册处理相关
					String path = lpfUse.getFilePathSource();// 原图
					// Falls back to getFilePath when the source file is missing. If neither
					// exists, it only logs and goes on with that File.
					File upFile = new File(path);
					if (!upFile.exists()) {
						upFile = new File(lpfUse.getFilePath());// 缩略图
						if (!upFile.exists()) {
							MyUtil.SystemOut("第"+(i+1)+"张找不到文件：" + path + "\nFilePat:"
									+ lpfUse.getFilePath());
						}
					}

					MyUtil.SystemOut("第" + lpfUse.getUpCount()
							+ "次 第" + (i + 1) + "张上传：" + path);
					try {
						upPath = path;
						// Status 1 is what the success callback looks for when it writes back the
						// server's id and URLs.
						lpfUse.setUpLoadStatus(1);// 正在上传状态
						if(blackout) {
							return;
						}
						// The file goes out as form field "photos", together with the request
						// parameters held in arrayMap.
						ulp.myUpFile(upFile, url, arrayMap, "photos");
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						isUping = false;
						MessageBox.paintToast(context, "第" + (i + 1)
								+ "张图片无法上传");
						e.printStackTrace();
					}
					// Returns after one send; the next file is sent when the callback posts -5.
					return;
				}
				// --------------文件上传
				else {//上传失败
					lpfUse.setUpLoadStatus(3);// 失败
					adapter.notifyDataSetChanged();
					isUping = false;
				}

			}
		} else {
			for (int i = 0; i < swipeMenuAdapter.list.size(); i++) {
				lpfUse =swipeMenuAdapter.list.get(i);
				if (lpfUse.isUpLoad() || lpfUse.isBtn()) {
					continue;
				}

				// --------------上传操作
				isUping = true;
				lpfUse.setUpCount(lpfUse.getUpCount() + 1);// 上传次数
				// --------------文件上传
				if (lpfUse.getUpCount() <= 5) {// 上传次数不能超过5次
					// 相册处理相关
					String path = lpfUse.getFilePathSource();// 原图
					File upFile = new File(path);
					if (!upFile.exists()) {
						upFile = new File(lpfUse.getFilePath());// 缩略图
						if (!upFile.exists()) {
							MyUtil.SystemOut("第"+(i+1)+"张找不到文件：" + path + "\nFilePat:"
									+ lpfUse.getFilePath());
						}
					}

					MyUtil.SystemOut("第" + lpfUse.getUpCount()
							+ "次 第" + (i + 1) + "张上传：" + path);
					try {
						upPath = path;
						lpfUse.setUpLoadStatus(1);// 正在上传状态
						if(blackout) {
							return;
						}
						ulp.myUpFile(upFile, url, arrayMap, "photos");
						swipeMenuAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						isUping = false;
						MessageBox.paintToast(context, "第" + (i + 1)
								+ "张图片无法上传");
						e.printStackTrace();
					}
					return;
				}
				// --------------文件上传
				else {//上传失败
					lpfUse.setUpLoadStatus(3);// 失败
					swipeMenuAdapter.notifyDataSetChanged();
					isUping = false;
				}

			}
		}
	}

	// --------------------------------------------------------
	// 拍照返回图片路径放入GridView里
	// --------------------------------------------------------
	private void filePathToEntity(String FilePath) {
		if (!TextUtils.isEmpty(FilePath)) {
			UploadPicItem lf = new UploadPicItem();
			lf.setUpLoadStatus(0);
			lf.setUpLoad(false);
			lf.setLocation(true);// 标志本地文件
			lf.setFilePath(FilePath);
			lf.setFilePathSource(FilePath);
			lf.setTag(FilePath);// 缩略图路径
			if (gridView != null) {
				if (adapter.list.size() > 1) {
					adapter.list.add(adapter.list.size() - 1, lf);
				} else {
					adapter.list.add(0, lf);
				}
				// Once 9 pictures plus the button give 10 entries, the last entry (the button) is
				// dropped, so no further picks are offered.
				if (adapter.list.size() > maxPic) {
					adapter.list.remove(adapter.list.size() - 1);// 取巧手段
				}
				showHeight(adapter.list.size());
				adapter.notifyDataSetChanged();
				if(!isUping) {
					blackout = true;
					upPic(upUrl);
				}
				
			} else {
				if (swipeMenuAdapter.list.size() > 1) {
					swipeMenuAdapter.list.add(
							swipeMenuAdapter.list.size() - 1, lf);
				} else {
					swipeMenuAdapter.list.add(0, lf);
				}
				if (swipeMenuAdapter.list.size() > maxPic) {
					swipeMenuAdapter.list.remove(swipeMenuAdapter.list
							.size() - 1);// 取巧手段
				}
				showHeight(swipeMenuAdapter.list.size());
				swipeMenuAdapter.notifyDataSetChanged();
				if(!isUping) {
					blackout = true;
					upPic(upUrl);
				}
			}
		}
	}

	// --------------------------------------------------------
	// 拍照返回
	// --------------------------------------------------------
	public void cameraDispose(Intent data) {
		// The camera result carries the picture path in the "filePath" extra; an empty path adds
		// nothing.
		filePathToEntity(data.getStringExtra("filePath"));
	}

	// --------------------------------------------------------
	// 返回刷新最后一个按钮的图片(也就是删除了图片)
	// --------------------------------------------------------
	public void refrushLast() {
		if (gridView != null) {
			if ((adapter.list.size() > maxPic
					|| !adapter.isEdit)
					&& adapter.list.get(adapter.list.size() - 1).isBtn()) {
				adapter.list.remove(adapter.list.size() - 1);
			}
			adapter.notifyDataSetChanged();
		} else {
			MyUtil.SystemOut("是不是列表数大于最大上传图片数："+((swipeMenuAdapter.list.size() > maxPic
					|| !swipeMenuAdapter.isEdit) && swipeMenuAdapter.list.get(swipeMenuAdapter.list.size() - 1).isBtn()));
			if ((swipeMenuAdapter.list.size() < maxPic
					|| swipeMenuAdapter.isEdit)
					&& !swipeMenuAdapter.list.get(swipeMenuAdapter.list.size() - 1).isBtn()) {
				UploadPicItem lf = new UploadPicItem();
				lf.setBtn(true);
				swipeMenuAdapter.list.add(lf);
			}
			if ((swipeMenuAdapter.list.size() > maxPic
					|| !swipeMenuAdapter.isEdit)
					&& swipeMenuAdapter.list.get(swipeMenuAdapter.list.size() - 1).isBtn()) {
				swipeMenuAdapter.list.remove(swipeMenuAdapter.list.size() - 1);
			}

			swipeMenuAdapter.notifyDataSetChanged();
		}
	}

	// --------------------------------------------------------
	// 点击图片的时候跟处理图片选择回馈
	// --------------------------------------------------------
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 3004 marks a multi-select album return; any other result is handed to
		// UpLoadPic, which may yield a single File.
		if (resultCode == 3004) {

			// ------如果是多选图片
			picDispose(data);

		} else {

			// ------如果不是多选图片
			File localFile = (File) ulp.onActivityResult2(requestCode,
					resultCode, data);

			if (localFile != null) {
				filePathToEntity(localFile.getPath());
			}

		}
		
	}

	// --------------------------------------------------------
	// 多选图片返回给上传图片框
	// --------------------------------------------------------

	public void picDispose(Intent data) {
		@SuppressWarnings("unchecked")
		List<ImageItem> listImages = (List<ImageItem>) data
				.getSerializableExtra("list");
		MyUtil.SystemOut("**添加:" + listImages.size() + "已有："
				+ (gridView != null ? adapter.list.size()
						: swipeMenuAdapter.list.size()));
		for (int i = 0; i < listImages.size(); i++) {
			ImageItem ii = listImages.get(i);
			UploadPicItem lf = new UploadPicItem();
			lf.setUpLoadStatus(0);
			lf.setUpLoad(false);
			lf.setLocation(true);// 标志本地文件
			lf.setFilePath(ii.getImagePath());
			lf.setFilePathSource(ii.getImagePath());
			// The tag holds the thumbnail path from the picker, while both file paths point at the
			// full image.
			lf.setTag(ii.getThumbnailPath());// 缩略图路径
			if (gridView == null) {
				if (swipeMenuAdapter.list.size() > 1) {
					swipeMenuAdapter.list.add(
							swipeMenuAdapter.list.size() - 1, lf);
				} else {
					swipeMenuAdapter.list.add(0, lf);
				}
			} else {
				if (adapter.list.size() > 1) {
					adapter.list.add(adapter.list.size() - 1,
							lf);
				} else {
					adapter.list.add(0, lf);
				}
			}
		}
		
		if (gridView == null) {
			if (swipeMenuAdapter.list.size() > maxPic) {
				swipeMenuAdapter.list.remove(swipeMenuAdapter.list.size() - 1);// 取巧手段
			}
			showHeight(swipeMenuAdapter.list.size());
			swipeMenuAdapter.notifyDataSetChanged();
			if (!isUping) {
				blackout = true;
				upPic(upUrl);
			}
		} else {
			if (adapter.list.size() > maxPic) {
				adapter.list.remove(adapter.list.size() - 1);// 取巧手段
			}
			showHeight(adapter.list.size());
			adapter.notifyDataSetChanged();
			if (!isUping) {
				blackout = true;
				upPic(upUrl);
			}
		}
}

	MyProgressDialog progressDialog;// 进度条

	/**
	 * Optional; when set, it is asked to obtain missing permissions instead of showing a toast.
	 */
	private IPermissionListener iPermissionListener;
	
	public void setPermissionListener(IPermissionListener mListener) {
		iPermissionListener = mListener;
	}
	
	/**
	 * Implemented by the host screen, which requests the camera and storage permissions when the
	 * add button is tapped without them.
	 */
	public interface IPermissionListener {
		void getPermission();
	}
}
