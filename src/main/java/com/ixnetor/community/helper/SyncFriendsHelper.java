/*
 * Downloads the friend list and the friend groups from the server, replaces the locally stored
 * friends and groups with them, and announces the result on the event bus. startSync chains two
 * requests. The friend response is held in mRespFriend until the group response arrives. Both are
 * then written inside one database transaction, and the stored grouped list is read back and sent
 * to subscribers. A shared isSyncing flag makes overlapping calls return null instead of starting
 * a second chain, and onCompleted, onError and onNext each clear it. After a restart or relogin,
 * the success path also drops recent chats and single-chat tables for users who are no longer
 * friends.
 */
package com.ixnetor.community.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.adapter.FriendNetToBizAdapter;
import com.ixnetor.community.entity.adapter.SetNetToDbAdapter;
import com.ixnetor.community.entity.biz.SetFriend;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.community.net.HttpUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 同步好友信息到数据库，并将好友信息返回
 * 储存好友基本信息、好友分组信息
 */
public class SyncFriendsHelper {
    /**
     * Friend response kept between the first request and the save step, which needs both lists; it
     * is set to null once the saves have run.
     */
    private RespFriend mRespFriend;
    private static SyncFriendsHelper instance;
    private boolean isSyncing;// 是否正在同步好友数据
    /**
     * Set true only at the end of a successful onNext, and reset to false at the start of every
     * startSync call, including calls that return early.
     */
    private boolean isSynSuccess;
    private SyncFriendsHelper() {
    }
    
    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the second
     * check inside it keeps two threads from both constructing one.
     */
    public static SyncFriendsHelper getInstance() {
        if (instance == null) {
            synchronized (SyncFriendsHelper.class) {
                if (instance == null)
                    instance = new SyncFriendsHelper();
            }
        }
        return instance;
    }
    
    /**
     * Reports isSynSuccess, meaning whether the latest sync delivered its list, not whether a sync
     * is running.
     */
    public boolean getIsSyncing(){
    	return isSynSuccess;
    }

    /**
     * Returns the subscription of the new chain, or null when a sync is already running.
     */
    public Subscription startSync() {
    	LogUtils.debug("开始同步好友信息 isSyncing -->>" + isSyncing);
    	isSynSuccess = false;
        // The early return leaves the running chain untouched, but isSynSuccess was just cleared,
        // so getIsSyncing reads false until that chain succeeds.
        if (isSyncing) {
            return null;
        }
        isSyncing = true;
        
        Subscription subscription = HttpUtils.getFriends().flatMap(new Func1<RespFriend, Observable<RespSet>>() {
            @Override
            public Observable<RespSet> call(RespFriend respFriend) {
                LogUtils.debug("取得好友数据");
                // Throwing inside the operator turns a failed friend response into onError, so the
                // group request is never made.
                if (!respFriend.httpRequestSuccess()) {// 好友基本信息获取失败
                    throw new RxException("sync friends failed");
                }
                mRespFriend = respFriend;
                // The group request starts only after the friend response is held, which is why
                // the save step can read mRespFriend.
                return HttpUtils.getSetFriends().observable();
            }
        }).doOnNext(new Action1<RespSet>() {
            @Override
            public void call(RespSet respSet) {
                LogUtils.debug("取得分组数据");
                if (!respSet.httpRequestSuccess()) {// 取得组数据失败
                    throw new RxException("sync friends set failed");
                }
                List<RespFriend.FriendsInfo> beansBeanList = mRespFriend.friends;
                List<RespSet.SetInfo> setBeanList = respSet.result;
                
                // The stored friends are wiped before inserting, so a friend missing from the
                // server list is gone locally afterwards. Wipe and saves share one transaction: a
                // save failure below keeps the old friends and ends the chain in onError, which
                // reports a failed sync.
                SQLiteDatabase db = UserDatabaseOpenHelper.getInstance().getWritableDatabase();
                db.beginTransaction();
                try {
                    FriendManager.getInstance().cleanAll();
                    // 存储好友信息和好友分组信息
                    boolean addDBFriends = FriendManager.getInstance().addDBFriends(FriendNetToBizAdapter.convert(beansBeanList, setBeanList));
                    if (addDBFriends) {
                        LogUtils.debug("保存好友信息成功");
                    } else {
                        LogUtils.e("保存好友信息失败");
                    }
                    boolean addDBSets = FriendManager.getInstance().addDBSets(SetNetToDbAdapter.convert(setBeanList));
                    if (addDBSets) {
                        LogUtils.debug("保存好友分组成功");
                    } else {
                        LogUtils.e("保存好友分组失败");
                    }
                    
                    // Cleared before the result check, so the held response is dropped whether or
                    // not both saves reported success.
                    mRespFriend = null;// 保存完成后释放请求到的数据
                    // Either save returning false aborts the transaction; both results have
                    // already been logged.
                    if (!addDBFriends || !addDBSets) {
                        throw new RxException("save friends failed");
                    }
                    // Reached only when both saves succeeded, so endTransaction in the finally
                    // block commits then and rolls back in every other case.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }).flatMap(new Func1<RespSet, Observable<List<SetFriend>>>() {
			@Override
			public Observable<List<SetFriend>> call(RespSet respSet) {
				// 直接返回更新的list集合
				List<SetFriend> friends = FriendManager.getInstance().getAllSetFriends(); 
				// The list is read after the transaction has ended, so it matches what was stored
				// rather than the raw server lists.
				return Observable.just(friends);
			}
		}).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<SetFriend>>() {
            @Override
            public void onCompleted() {
                isSyncing = false;
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.debug("取得好友信息 失败");
                // Failure posts the same RecentEvent as success, plus a sync_friends event with a
                // null list and false, so listeners hear about both outcomes.
                EventBus.get().post(new RecentEvent(3));
                EventBus.get().post("sync_friends", new Event(null, false));
                isSyncing = false;
            }

            @Override
            public void onNext(List<SetFriend> setFriends) {
                LogUtils.debug("取得好友信息 成功");
                
        		// The flag is cleared before the cleanup work, so this cleanup runs once per
        		// restart or relogin and later syncs skip it.
        		if(YzApplication.RESTART_OR_RELOGIN){
        			YzApplication.RESTART_OR_RELOGIN = false;
        			LogUtils.i("检查并删除已删除好友的最近联系人消息");
        			// Recent-chat entries whose targets the manager lists as deleted friends are
        			// removed; uid "1000" is always kept.
        			List<String> deleteFriendUids = RecentChatManager.getInstance().getDeleteFriendUid();
        			for(String deleteFid:deleteFriendUids){
        				if(!TextUtils.equals(deleteFid, "1000")){
        					boolean result = RecentChatManager.getInstance().deleteByTargetId(deleteFid);
        					if(result)
        						LogUtils.i("删除已删除的好友的最近联系人消息成功"+deleteFid);
        				}
        			}
        			
        			// Any single-chat table whose uid is not in the freshly stored friend list is
        			// deleted, again sparing "1000". This depends on the save above having
        			// finished.
        			List<String> singleMessageFids = UserDatabaseOpenHelper.getInstance().getAllSingleMessageTableFids();
        			for(String fid:singleMessageFids){
        				LogUtils.i("单聊消息记录表的好友uid："+fid);
        				if(!FriendManager.getInstance().isYourFriend(fid) && !TextUtils.equals(fid, "1000")){
        					LogUtils.i("开始删除已被删除的好友的单聊消息记录表,uid为："+fid);
        					SingleChatMessageManager.getInstance().deleteChatRecorder(fid);
        				}
        			}
        		}

                EventBus.get().post(new RecentEvent(3));
                // Carries the list read back from the database along with true; isSynSuccess is
                // set only after both events are posted.
                EventBus.get().post("sync_friends", new Event(setFriends, true));
                isSyncing = false;
                isSynSuccess = true;
            }
        });
        
        return subscription;
    }
    
    
}
