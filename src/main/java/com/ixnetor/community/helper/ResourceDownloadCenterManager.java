/*
 * Downloads resource files for BaseResourceBean items on a fixed pool of three threads, verifying
 * each file with the bean's own check and retrying failures. Each bean's isDownloading flag is
 * tested and set under the class lock in submitNewGiftDownloadThread, so one resource is not
 * queued twice. Every download ends in retryDownloadGiftIfNeed, which clears the flag and
 * resubmits while the check fails and retries remain. Otherwise it marks a bean that never
 * downloaded successfully with state 3. In both cases it posts the bean on the EventBus as a
 * change event.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.base.BaseResourceBean;
import com.ixnetor.community.util.UiTool;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourceDownloadCenterManager {

	private ExecutorService threadPool;

	private static ResourceDownloadCenterManager giftCenterManager;
	
	private final int MAX_DOWNLOAD_THREAD_COUNT = 3;
	
	private final int MAX_RETRY_COUNT = 3;
	
	private final int MIN_SDCARD_SPACE = 50*1024*1024;//50M

	public static ResourceDownloadCenterManager getInstance() {
		if (giftCenterManager == null) {
			giftCenterManager = new ResourceDownloadCenterManager();
		}
		return giftCenterManager;
	}

	public ResourceDownloadCenterManager() {
		threadPool = Executors.newFixedThreadPool(MAX_DOWNLOAD_THREAD_COUNT);
	}

	public <T extends BaseResourceBean> void checkGiftListUpdate(final List<T> giftBeanList) {
		// The scan runs on a pool thread; each resource's flag is cleared first because submit
		// rejects beans whose flag is set.
		threadPool.execute(() -> {
			for (BaseResourceBean baseGiftBean : giftBeanList) {
				if (baseGiftBean.isAResource()) {
					baseGiftBean.isDownloading = false;
					submitNewGiftDownloadThread(baseGiftBean, false);
				}
			}
		});
	}

	public void forceDownloadResource(BaseResourceBean baseGiftBean){
		if(!SystemTool.isCanUseSdCard()){
			ToastUtils.show(ResourceUtils.getString(R.string.no_enough_space));
			return;
		}
		if(!baseGiftBean.isDownloading){
			// A forced download starts its retry count over, giving it a full set of retries.
			baseGiftBean.resetDownloadCount();
			submitNewGiftDownloadThread(baseGiftBean, false);
		}else{
			logGift("这个资源已经在下载队列里了-->"+baseGiftBean.getResourceLogName());
		}
	}

	private void logGift(String msg) {
		LogUtils.i("ResourceDownloadCenterManager:"+msg);
	}

	/**
	 * synchronized makes the flag test and the flag set one step, so two callers cannot both queue
	 * the same bean.
	 */
	private synchronized void submitNewGiftDownloadThread(final BaseResourceBean baseResourceBean, final boolean deleteOldResource) {
		logGift( "下载资源：" + baseResourceBean.getResourceLogName());
		if(baseResourceBean.isDownloading){
			logGift("资源："+  baseResourceBean.getResourceLogName()+ " 已经在下载");
			return ;
		}
		//发送资源状态变化事件
		EventBus.get().post(baseResourceBean);
		baseResourceBean.isDownloading = true;
		threadPool.execute(() -> {
			// A file that already passes the check is not fetched again; the flag is cleared and
			// the change is posted.
			if(baseResourceBean.checkResourceDownloadSuccess()){
				logGift("资源MD5校验成功，不需要重新下载");
				baseResourceBean.isDownloading = false;
				postGiftChange(baseResourceBean);
				return;
			}
			if(deleteOldResource){
				deleteResource(baseResourceBean);
			}
			logGift( "资源：" + baseResourceBean.getResourceLogName() + " 开始下载");
			// A null path abandons this download with no retry, after clearing the flag and
			// posting the change.
			if(baseResourceBean.getGiftResourcePath()==null){
				LogUtils.e("SD card 读写出错");
				baseResourceBean.isDownloading = false;
				postGiftChange(baseResourceBean);
			}else{
                // A one-element array lets the anonymous listener update the last logged
                // percentage. For example, with a total of 2000 and 150 downloaded, the progress
                // is 7, which is logged if the last logged value was 2 or less, and 7 is then
                // stored.
                final int[] progress = {0};
				FileUtil.downloadFile(new File(baseResourceBean.getGiftResourcePath()), UiTool.getSrcPic(baseResourceBean.getResourceDownloadUrl()), new FileUtil.FileDownloadListener() {
					@Override
					public void onProgressUpdate(long tatalSize, long downloadSize) {
						int nowprogress = tatalSize > 0 ? (int) (100L * downloadSize / tatalSize) : 0;
						if(nowprogress-progress[0]>=5){
							logGift("当前下载资源:"  + baseResourceBean.getResourceLogName()+ "："+ " -->总大小："  +tatalSize +" --> 已下载大小："+downloadSize);
							progress[0] = nowprogress;
						}
					}
					
					@Override
					public void success() {
						// Both outcomes go through the same check; a retry after a completed
						// download deletes the old file first, and a retry after a failure does
						// not.
						retryDownloadGiftIfNeed(baseResourceBean,true);
					}
					@Override
					public void onFail() {
						retryDownloadGiftIfNeed(baseResourceBean,false);
					}
				});
			}

		});
	}

	public void postGiftChange(BaseResourceBean baseGiftBean) {
		logGift("Event 资源发生变化");
		EventBus.get().post(baseGiftBean);
	}

	private void deleteResource(BaseResourceBean baseGiftBean) {
		boolean result = false;
		try {
			result = new File(baseGiftBean.getGiftResourcePath()).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		logGift("删除旧的资源资源：" +baseGiftBean.getResourceLogName() +(result?"成功":"失败"));
		
	}

	private void retryDownloadGiftIfNeed(BaseResourceBean baseGiftBean,boolean deleteOldResource) {
		boolean needRetryDownload = false;
		// A retry is scheduled only while the check fails and the bean's retry count is below
		// MAX_RETRY_COUNT.
		if (!baseGiftBean.checkResourceDownloadSuccess()) {//校验文件是否已经下载到本地，并且md5一致
			//校验失败
			if (baseGiftBean.getCurrentRetryTimes() < MAX_RETRY_COUNT) {
				needRetryDownload = true;
			}
		}
		logGift("校验资源是否需要重新下载：" + baseGiftBean.getResourceLogName());
		try {
			// Cleared before retrying, since submitNewGiftDownloadThread returns early for beans
			// that are still flagged.
			baseGiftBean.isDownloading = false;
			if (needRetryDownload) {
				logGift("校验资源失败，重新下载：" + baseGiftBean.getResourceLogName());
				retryDownload(baseGiftBean,deleteOldResource);
			}else{
				logGift("校验资源成功,或者已经达到最大的重试次数：" + baseGiftBean.getResourceLogName());
				if(!baseGiftBean.isHasSuccessDownloadResource())
					baseGiftBean.downloadState = 3;
			}
		} catch (Exception e) {
			// An interrupt during the retry wait lands here and ends retrying for this bean; the
			// change is still posted below.
			e.printStackTrace();
		}
		postGiftChange(baseGiftBean);
	}

	private void retryDownload(BaseResourceBean baseGiftBean,boolean deleteOldResource) throws InterruptedException {
		// Blocks the thread that ran the download callback, first for 3 seconds and then in
		// 5-second steps until the network is up, with no upper limit.
		Thread.sleep(3 * 1000L);//sleep 3 s
		while(!SystemTool.isNetAvailable(YzApplication.context)){
			logGift("当前没有网络，5秒后重试下载资源->" + baseGiftBean.getResourceLogName());
			Thread.sleep(5 * 1000L);
		}
		logGift("当前网络畅通，开始重试下载资源->" + baseGiftBean.getResourceLogName());
		// The count is raised before resubmitting, so each retry counts toward MAX_RETRY_COUNT.
		baseGiftBean.upgradeDownloadCount();
		submitNewGiftDownloadThread(baseGiftBean , deleteOldResource);
	}
}
