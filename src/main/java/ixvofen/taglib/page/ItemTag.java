/*
 * Renders its body only for the records that fall on the requested page, and publishes paging
 * totals for a later navigator. Each invocation increments a page-scope counter and checks its nr
 * against the page window, which comes from the pageNo and pageSize request parameters. On end it
 * writes the counter, page, size and page count into the session's PagerParam.
 */
package ixvofen.taglib.page;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import ixvofen.util.ParamUtil;

public class ItemTag extends BodyTagSupport	{
 
  /**
   * Position of the record this invocation stands for; it counts from 1, since page 1 accepts only
   * nr above 0.
   */
  private int nr=0;
  private int pageNo;
  private int pageSize;
  private int defaultPageSize=20;
	/**
	 * Records counted so far on this page; the running count is kept in page scope as page_Total.
	 */
	private int total=0;
	HttpServletRequest request = null;
	HttpSession session = null;
	//当前记录属于当前页时才输出标签体
  public int doStartTag() throws JspException {		
			return process()?BodyTagSupport.EVAL_BODY_INCLUDE:BodyTagSupport.SKIP_BODY;
  }

  public int doEndTag() throws JspException {
			((PagerParam)session.getAttribute("session_Param")).setTotal(total);
			((PagerParam)session.getAttribute("session_Param")).setPageNo(pageNo);
			((PagerParam)session.getAttribute("session_Param")).setPageSize(pageSize);
			((PagerParam)session.getAttribute("session_Param")).setPages((total+pageSize-1)/pageSize);
      return (BodyTagSupport.EVAL_PAGE);
  }    

  private boolean process() {
  			request = (HttpServletRequest)pageContext.getRequest();
			session = pageContext.getSession();
			
			try{
					// Without a PagerParam in the session this fails silently and keeps the
					// field's current value, which is 20 on a fresh instance.
					defaultPageSize = ((PagerParam)session.getAttribute("session_Param")).getPageSize();
			}catch(Exception e){
			}
			ParamUtil.getParameter(request,"choice");
			pageSize = ParamUtil.getIntParameter(request,"pageSize",defaultPageSize);
			pageNo = ParamUtil.getIntParameter(request,"pageNo",1);
			if(pageNo<=0){
					pageNo = 1;
		  }
			if(pageSize<=0){
					pageSize = defaultPageSize;
			}
			// The first invocation on the page finds no attribute and starts at 1, so total ends
			// as the number of tags evaluated.
			total = pageContext.getAttribute("page_Total")==null?1:((Integer)pageContext.getAttribute("page_Total")).intValue()+1;
			pageContext.setAttribute("page_Total",Integer.valueOf(total));
			if(doShow(nr)){
					return true;
			}
			return false;
	}
    
	private boolean doShow(int currentRecord){
			boolean flag = false;
			// The window is exclusive below and inclusive above, e.g. pageNo 2 with pageSize 20
			// accepts nr 21 through 40.
			if(currentRecord>(pageNo-1)*pageSize && currentRecord<=pageNo*pageSize ){
					flag = true;
			}else{
					flag = false;
			}
			return flag;
	}

	public int getNr(){
			return nr;
	}
	
  public void setNr (int nr) {
			this.nr = nr;
  }
}
