<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="page" uri="/WEB-INF/page.tld" %>
<jsp:useBean id="session_Param" class="ixvofen.taglib.page.PagerParam" scope="session"/>
<html>
<body>
<form name="pager" method="post" action=".">
<input type="hidden" name="pageNo">
<input type="hidden" name="pageSize">
<% String[] zones = java.util.TimeZone.getAvailableIDs();
for (int i = 0; i < zones.length; i++) { %>
<page:item nr="<%= i + 1 %>"><%= zones[i] %><br></page:item>
<% } %>
<page:navigator/>
</body>
</html>
