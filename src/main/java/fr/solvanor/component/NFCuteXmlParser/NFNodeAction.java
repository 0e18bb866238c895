package fr.solvanor.component.NFCuteXmlParser;

/**
 * An action called for each node of the given name (subclasses narrow the match). The cookie is
 * the object that the enclosing action handed down with read_children.
 */
public abstract class NFNodeAction<CookieType>
{
	private final String mNodeName;
	private NFCuteXmlParser mParser;
	private NFCuteXmlParserContext mContext;

	public NFNodeAction(String nodeName)
	{
		mNodeName = nodeName;
	}

	public String getNodeName()
	{
		return mNodeName;
	}

	public void setParser(NFCuteXmlParser parser)
	{
		mParser = parser;
	}

	public void setContext(NFCuteXmlParserContext context)
	{
		mContext = context;
	}

	public NFCuteXmlParserContext getContext()
	{
		return mContext;
	}

	public boolean isCorrectNode(NFCuteXmlParserContext context)
	{
		return context.getCurrent().getName().equals(mNodeName);
	}

	@SuppressWarnings("unchecked")
	public void onNodeBridge(Object cookie)
	{
		onNode((CookieType) cookie);
	}

	public abstract void onNode(CookieType cookie);

	/** The text content of the current node, "" when it has none. */
	public String read_content()
	{
		return mParser.read_content(mContext);
	}

	/** Reads the children of the current node, handing the cookie to their actions. */
	public boolean read_children(Object cookie)
	{
		NFCuteXmlParserContext ctx = mContext;
		Object oldCookie = ctx.getCookie();
		ctx.setCookie(cookie);
		boolean status = mParser.read_children(ctx);
		ctx.setCookie(oldCookie);
		mContext = ctx;
		return status;
	}
}
