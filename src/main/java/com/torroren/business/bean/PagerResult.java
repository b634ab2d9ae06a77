package com.torroren.business.bean;

import java.util.List;

// 分页
public class PagerResult<T> {
	public boolean isLastPage;// 是否最后一页
	public boolean isByEvent;// 是否由事件触发导致某一子项发生变化(非用户手动触发)
	/**
	 * total and list.size() are set independently and need not match.
	 */
	public int total;// 列表总个数
	public List<T> list;// 列表
	public String searchKey;// 搜索关键字
}
