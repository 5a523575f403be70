/*
 * Groups tasks by kind: each group has a type label and a list of tasks with reward, currency,
 * state and ids.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class TaskEntity extends BaseBean{

	/**
	 * Null when the response has no list; each group's tasklist can be null too.
	 */
	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	/**
	 * One task category; the sample shows a type label with two tasks that differ only in award
	 * and currency.
	 */
	public static class ListBean {
		/**
		 * tasklist : [{"award":3,"currency":1,"icon":"12","pid":2,"state":1,"taskName":"10","tid":1},{"award":5,"currency":2,"icon":"12","pid":2,"state":1,"taskName":"10","tid":1}]
		 * taskType : 新手任务页
		 */

		private String taskType;
		private List<TasklistBean> tasklist;

		public String getTaskType() {
			return taskType;
		}

		public List<TasklistBean> getTasklist() {
			return tasklist;
		}

		/**
		 * award is a count in the currency given by the currency code; both are plain ints with no
		 * conversion here.
		 */
		public static class TasklistBean {
			/**
			 * award : 3
			 * currency : 1
			 * icon : 12
			 * pid : 2
			 * state : 1
			 * taskName : 10
			 * tid : 1
			 */

			private int award;
			private int currency;
			private String icon;
			private int pid;
			/**
			 * Per-task state code; the sample uses 1, and no meaning is set in this class.
			 */
			private int state;
			private String taskName;
			private int tid;

			public int getAward() {
				return award;
			}


			public int getCurrency() {
				return currency;
			}

			public String getIcon() {
				return icon;
			}

			public int getPid() {
				return pid;
			}

			public int getState() {
				return state;
			}

			public String getTaskName() {
				return taskName;
			}

			public int getTid() {
				return tid;
			}

		}
	}
}
