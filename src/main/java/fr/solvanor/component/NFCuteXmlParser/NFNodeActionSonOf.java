/*
 * Node action that also requires the immediate parent tag, as reported by the context, to have a
 * given name compared with equals.
 */
package fr.solvanor.component.NFCuteXmlParser;

public abstract class NFNodeActionSonOf<CookieType> extends NFNodeAction<CookieType>
{

	private String mParentNodeName;

	public NFNodeActionSonOf(String nodeName, String parentNodeName)
	{
		super(nodeName);
		mParentNodeName = parentNodeName;
	}

	@Override
	public boolean isCorrectNode(NFCuteXmlParserContext context)
	{
		return super.isCorrectNode(context) && context.getParent().getName().equals(mParentNodeName);
	}

}
