/*
 * Describes one slot in an upload grid as get/set pairs with no logic. The slot is either the add
 * button, when btn is true, or an image that is local or already on the server. The flags btn,
 * upLoad and location and the counters upLoadStatus, upCount and process are independent, so
 * callers must keep them consistent. A fresh item is a waiting (status 0), not-uploaded, non-local
 * image with no attempts and 0 progress.
 */
package pic;

import java.io.Serializable;

/**
 * 上传图片列表里的一项：一张图片(本地或服务器上的)，或末尾的加号按钮(isBtn)。
 * upLoadStatus: 0 等待上传, 1 上传中, 2 上传成功, 3 上传失败。
 * String fields default to "" so the viewer and the id checks can read them without null checks.
 */
public class UploadPicItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays "" until a server id is stored, so an empty id is the only sign here that the image
	 * has none yet.
	 */
	private String id = "";//服务器返回的图片ID
	private String name = "";//图片说明
	private String smallPic = "";//缩略图URL(相对路径)
	private String bigPic = "";//大图URL(相对路径)
	private String filePath = "";//本地文件路径
	private String filePathSource = "";//本地原图路径
	private String tag = "";//本地缩略图路径
	private boolean btn = false;//是否加号按钮
	private boolean upLoad = false;//是否已上传
	private boolean location = false;//是否本地文件
	private int upLoadStatus = 0;//上传状态
	private int upCount = 0;//已上传次数
	/**
	 * Read as a percentage, but the setter does not clamp, so values outside 0 to 100 pass through
	 * unchanged.
	 */
	private int process = 0;//上传进度 %

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSmallPic() {
		return smallPic;
	}
	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}
	public String getBigPic() {
		return bigPic;
	}
	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getFilePathSource() {
		return filePathSource;
	}
	public void setFilePathSource(String filePathSource) {
		this.filePathSource = filePathSource;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public boolean isBtn() {
		return btn;
	}
	public void setBtn(boolean btn) {
		this.btn = btn;
	}
	public boolean isUpLoad() {
		return upLoad;
	}
	public void setUpLoad(boolean upLoad) {
		this.upLoad = upLoad;
	}
	public boolean isLocation() {
		return location;
	}
	public void setLocation(boolean location) {
		this.location = location;
	}
	public int getUpLoadStatus() {
		return upLoadStatus;
	}
	public void setUpLoadStatus(int upLoadStatus) {
		this.upLoadStatus = upLoadStatus;
	}
	public int getUpCount() {
		return upCount;
	}
	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}
	public int getProcess() {
		return process;
	}
	public void setProcess(int process) {
		this.process = process;
	}
}
