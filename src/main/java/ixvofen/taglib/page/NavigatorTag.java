/*
 * Writes a pagination bar built from the PagerParam that the item tags left in the session, then
 * closes the form. Its links and controls set the pageNo or pageSize fields of a form named pager
 * and submit it, so that form must be opened earlier on the page. On end the counters are cleared
 * so the next listing starts fresh.
 */
package ixvofen.taglib.page;

import java.io.IOException;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class NavigatorTag extends TagSupport {
  public int doStartTag() throws JspException {
      try {
          String s = getNavigatorBar();
	  s += "\n</form>\n";
          pageContext.getOut().write(s);
      }
      catch (IOException e) {
        throw new JspException(e.getMessage());
      }
      return TagSupport.SKIP_BODY;
  }
    
  /**
   * Index, page number, total and pages are reset but page size is not, so the chosen size carries
   * over as the item tag's default; removing page_Total makes the next item tag count from 1
   * again.
   */
  public int doEndTag() throws JspException  {
      HttpSession session = pageContext.getSession();
			//清空session存储的参数
			((PagerParam)session.getAttribute("session_Param")).setIndex(0);
			((PagerParam)session.getAttribute("session_Param")).setPageNo(0);
      ((PagerParam)session.getAttribute("session_Param")).setTotal(0);
			((PagerParam)session.getAttribute("session_Param")).setPages(0);
			pageContext.removeAttribute("page_Total");

      return (TagSupport.EVAL_PAGE);
  }


	private String getNavigatorBar(){
			HttpSession session = pageContext.getSession();
			String s = "";
			String pageNo = String.valueOf(((PagerParam)session.getAttribute("session_Param")).getPageNo());
			String pages = String.valueOf(((PagerParam)session.getAttribute("session_Param")).getPages());
			String total = String.valueOf(((PagerParam)session.getAttribute("session_Param")).getTotal());
			String pageSize = String.valueOf(((PagerParam)session.getAttribute("session_Param")).getPageSize());
			StringBuffer selText = new StringBuffer();
			String control = "";
			String nextDisabled = "";
			String upDisabled = "";

      String firstTxt = "";
      String nextTxt = "";
      String upTxt = "";
      String lastTxt = "";

			//计算是否已到最后一页
			if(Integer.parseInt(pageNo)>=Integer.parseInt(pages)){
					nextDisabled = "disabled";
			}
			//计算是否在首页
			if(Integer.parseInt(pageNo)<=1){
					upDisabled = "disabled";
			}
			//生成设置每页显示记录文本框
			control = "<input type='text' size='2' value='"+pageSize+"' "+
					  "onChange=\"document.pager.pageNo.value='1';"+
			 
							"this.form.pageSize.value=this.value;"+
						  "this.form.submit();\">";
			
			//计算首页和上一页按钮是否图亮
			if(upDisabled.equalsIgnoreCase("")){
          firstTxt = "<a href='first' onClick=\"javascript:document.pager.pageNo.value='1';document.pager.submit();return false;\">首  页</a>";
          // On page 3, for example, this link sets pageNo to 2; return false keeps the browser
          // from following the placeholder href.
          upTxt = "<a href='prev' onClick=\"javascript:document.pager.pageNo.value='"+(Integer.parseInt(pageNo)-1)+"';document.pager.submit();return false;\">"+"上一页"+"</a>";

			}
			//计算下一页和末页按钮是否图亮
			if(nextDisabled.equalsIgnoreCase("")){
          nextTxt = "<a href='next' onClick=\"javascript:document.pager.pageNo.value='"+(Integer.parseInt(pageNo)+1)+"';document.pager.submit();return false;\">"+"下一页"+"</a>";
          lastTxt = "<a href='last' onClick=\"javascript:document.pager.pageNo.value='"+(pages)+"';document.pager.submit();return false;\">"+"最后一页"+"</a>";
			}
			//生成转到某页的下拉菜单
			selText.append("转到第"+"<select onchange=\"javascript:this.form.pageNo.value= this.value;document.pager.submit();return false;\">");
			// One option per page from 1 to pages, with the current page preselected; when pages
			// is 0 the list has no options.
			for (int i=1; i<=Integer.parseInt(pages); i++) {
				  selText.append("<option value='"+i+"'");
					selText.append(i==Integer.parseInt(pageNo)?" selected":"");
					selText.append(">"+i+"</option>");
			 }
			 selText.append("</select>"+"页\n");
			//整合分页条和页面信息文本
			s = "每页"+control+"记录 | \n"+"共<font color=red>["+pages+"]</font>页/<font color=red>["+total+"]</font>条记录 | \n"+firstTxt+" \n "+upTxt+" \n "+nextTxt+" \n "+lastTxt+" \n | "+selText.toString()+"\n";
			return s;
	}
}
