/*
 * Application subclass that sets up process-wide services at startup and holds shared state
 * reachable through the static getInstance. onCreate wires in the crash handler, NoHttp, the image
 * loader and the Frontia base. It then computes bookPath and creates the data and cache
 * directories under the app data directory. The download responses, chapter downloaders and image
 * paths live in plain lists whose getters hand out the live instances, so every caller sees and
 * changes the same objects.
 */
package com.zentadex.kujiang.application;

import android.app.ActivityManager;
import android.content.Context;

import com.baidu.frontia.FrontiaApplication;
import com.zentadex.kujiang.entity.DownLoadResponse;
import com.zentadex.kujiang.network.ChapterDownloader;
import com.zentadex.kujiang.util.AppInitializer;
import com.zentadex.kujiang.util.FileUtils;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainApplication extends FrontiaApplication {

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static MainApplication instance = null;
	/**
	 * Empty until onCreate sets it to the app data directory plus "book/".
	 */
	public static String bookPath = "";
	
	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	private List<DownLoadResponse> downloadResponses = new ArrayList<DownLoadResponse>();
	private List<ChapterDownloader> downloaders = new ArrayList<ChapterDownloader>();
	
	
	public List<ChapterDownloader> getDownloaders() {
		return downloaders;
	}
	public void setDownloaders(List<ChapterDownloader> downloaders) {
		this.downloaders = downloaders;
	}
	public List<String> getImagePaths() {
		return imagePaths;
	}
	public void setImagePaths(ArrayList<String> imagePaths) {
		this.imagePaths = imagePaths;
	}
	public List<DownLoadResponse> getDownloadResponses() {
		return downloadResponses;
	}
	public void setDownloadResponses(List<DownLoadResponse> downloadResponses) {
		this.downloadResponses = downloadResponses;
	}
	public static MainApplication getInstance(){
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		
		// Installed before the other services, so a failure in any later initialisation step
		// already reaches it.
		CrashHandler.getInstance().init(getApplicationContext());
		NoHttp.initialize(this);
		initImageLoader(getApplicationContext());
		FrontiaApplication.initFrontiaApplication(getApplicationContext());
		
		bookPath = FileUtils.getAppDataDirectory(getApplicationContext()) + "book/";
		AppInitializer.init(getApplicationContext());
		createBookDirs();
	}
	
	private void createBookDirs(){
		// mkdir creates only the last path element. The data directory is therefore made before
		// cache, which needs it as its parent.
		File dataDir = new File(FileUtils.getAppDataDirectory(this));
		File cache = new File(FileUtils.getAppDataDirectory(this)+"cache/");
		if(!dataDir.exists()){
			dataDir.mkdir();
		}
		if(!cache.exists()){
			cache.mkdir();
		}
	}
	
	public static void initImageLoader(Context context) {
		File cacheDir = new File(FileUtils.getAppDataDirectory(context)+"cache/");

		// The disk cache keeps files under cacheDir, named by the MD5 of their key. LIFO
		// processing serves the most recently requested images first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		        .threadPriority(3)
		        .denyCacheImageMultipleSizesInMemory()
		        .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
		        .diskCacheFileCount(50)
		        .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
		        .tasksProcessingOrder(QueueProcessingType.LIFO)
		        .build();
        ImageLoader.getInstance().init(config);
    }
	
	public static String getProcessName(Context cxt) {
	    // Scans the running processes for the one whose pid matches this process and returns its
	    // name, or null when none matches.
	    int pid = android.os.Process.myPid();
	    ActivityManager am = (ActivityManager) cxt
	            .getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
	    for (ActivityManager.RunningAppProcessInfo procInfo :runningApps) {
	        if (procInfo.pid == pid) {
	            return procInfo.processName;
	        }
	    }
	    return null;
	}
}
