/*
 * Tests ItemTag and NavigatorTag together by giving each one a mock page context built on a single
 * session that holds a PagerParam. Each call to request builds a fresh request and response on
 * that session. The items helper runs one ItemTag per record number and collects the numbers whose
 * body is included. The navigator helper runs NavigatorTag and returns what was written to the
 * response. Items must run before navigator on the same page context, because the tests expect the
 * navigator to see the totals the items counted and then reset pageNo, total and pages to 0.
 */
package ixvofen.taglib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.jsp.tagext.BodyTagSupport;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;

/**
 * Drives both tags as a JSP container does: items 1 to records, then the navigator.
 */
public class PagerTagsTest {
	private MockHttpSession session = new MockHttpSession();
	/**
	 * The same PagerParam object stays in the session for every request in a test, so values left
	 * by one request are visible to the next, which the pageSize fallback checks rely on.
	 */
	private PagerParam param = new PagerParam();
	private MockHttpServletResponse response;

	@Before
	public void setUp(){
			session.setAttribute("session_Param", param);
	}

	private MockPageContext request(String pageNo, String pageSize){
			MockHttpServletRequest request = new MockHttpServletRequest();
			request.setSession(session);
			request.setParameter("pageNo", pageNo);
			request.setParameter("pageSize", pageSize);
			// Kept in a field because navigator reads back the body of the response made by the
			// most recent request call.
			response = new MockHttpServletResponse();
			response.setCharacterEncoding("UTF-8");
			return new MockPageContext(null, request, response);
	}

	private List<Integer> items(MockPageContext pageContext, int records) throws Exception {
			List<Integer> shown = new ArrayList<Integer>();
			for(int nr=1; nr<=records; nr++){
					ItemTag item = new ItemTag();
					item.setPageContext(pageContext);
					item.setNr(nr);
					// A record counts as shown only when its start tag asks for the body to be
					// included.
					if(item.doStartTag()==BodyTagSupport.EVAL_BODY_INCLUDE){
							shown.add(nr);
					}
					item.doEndTag();
			}
			return shown;
	}

	private String navigator(MockPageContext pageContext) throws Exception {
			NavigatorTag navigator = new NavigatorTag();
			navigator.setPageContext(pageContext);
			navigator.doStartTag();
			navigator.doEndTag();
			return response.getContentAsString();
	}

	private static String link(String name, int pageNo){
			// Builds the start of an expected anchor; for example, link("next", 3) gives an href
			// of next whose onClick sets the form's pageNo field to 3.
			return "<a href='"+name+"' onClick=\"javascript:document.pager.pageNo.value='"+pageNo+"'";
	}

	@Test
	public void itemShowsOnlyTheRecordsOfTheRequestedPage() throws Exception {
			// Page 2 with a size of 2 covers records (2-1)*2+1 = 3 through 4 of the 5.
			assertEquals(Arrays.asList(3, 4), items(request("2", "2"), 5));
			// A second load counts its own records, though the first never reached the navigator.
			items(request("2", "2"), 5);
			assertEquals(5, param.getTotal());
	}

	@Test
	public void navigatorWritesTheBarAndClearsTheSession() throws Exception {
			MockPageContext pageContext = request("2", "2");
			items(pageContext, 5);
			String bar = navigator(pageContext);
			// Five records at two per page give 3 pages, because 5/2 rounds up.
			assertTrue(bar, bar.contains("共<font color=red>[3]</font>页/<font color=red>[5]</font>条记录"));
			assertTrue(bar, bar.contains(link("first", 1)));
			assertTrue(bar, bar.contains(link("prev", 1)));
			assertTrue(bar, bar.contains(link("next", 3)));
			assertTrue(bar, bar.contains(link("last", 3)));
			assertTrue(bar, bar.contains("<option value='2' selected>"));
			assertTrue(bar, bar.trim().endsWith("</form>"));
			assertEquals(0, param.getPageNo());
			assertEquals(0, param.getTotal());
			assertEquals(0, param.getPages());
	}

	@Test
	public void firstAndLastPagesAndBadParameters() throws Exception {
			// No pageNo: page 1, with no first or previous link.
			MockPageContext pageContext = request(null, "2");
			assertEquals(Arrays.asList(1, 2), items(pageContext, 5));
			String bar = navigator(pageContext);
			assertFalse(bar, bar.contains("href='first'") || bar.contains("href='prev'"));
			assertTrue(bar, bar.contains("<option value='1' selected>"));
			// A negative pageNo is page 1; a pageSize that is not a number keeps the session's 2,
			// and this second request counts its own 5 records.
			pageContext = request("-1", "x");
			assertEquals(Arrays.asList(1, 2), items(pageContext, 5));
			bar = navigator(pageContext);
			assertTrue(bar, bar.contains("[3]</font>页/<font color=red>[5]</font>"));
			// A pageSize of 0 keeps the session's 2 as well.
			assertEquals(Arrays.asList(3, 4), items(request("2", "0"), 5));
			// The last page has no next or last link.
			pageContext = request("3", null);
			assertEquals(Arrays.asList(5), items(pageContext, 5));
			bar = navigator(pageContext);
			assertFalse(bar, bar.contains("href='next'") || bar.contains("href='last'"));
	}
}
