/*
 * Holds the paging numbers as plain fields with getters and setters; pageSize starts at 20 and the
 * others at 0, and index can be set but has no getter.
 */
package ixvofen.taglib.page;

/**
 * Paging state that ItemTag and NavigatorTag share through the session attribute session_Param.
 */
public class PagerParam {
	private int index;
	private int pageNo;
	private int pageSize=20;
	private int total;
	private int pages;

	public void setIndex(int index){
			this.index = index;
	}

	public int getPageNo(){
			return pageNo;
	}

	public void setPageNo(int pageNo){
			this.pageNo = pageNo;
	}

	public int getPageSize(){
			return pageSize;
	}

	public void setPageSize(int pageSize){
			this.pageSize = pageSize;
	}

	public int getTotal(){
			return total;
	}

	public void setTotal(int total){
			this.total = total;
	}

	public int getPages(){
			return pages;
	}

	public void setPages(int pages){
			this.pages = pages;
	}
}
