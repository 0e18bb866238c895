/*
 * Node action that matches only when the ancestor exactly a given number of levels up the
 * context's tag stack has a given name.
 */
package fr.solvanor.component.NFCuteXmlParser;

import java.util.Stack;

public abstract class NFNodeActionUnderNodeAtRelativeDepth<CookieType> extends NFNodeAction<CookieType>
{
	private String mParentNodeName;
	private int mRelativeDepth;

	public NFNodeActionUnderNodeAtRelativeDepth(String nodeName, String parentNodeName, int depth)
	{
		super(nodeName);
		mParentNodeName = parentNodeName;
		mRelativeDepth = depth;
	}

	@Override
	public boolean isCorrectNode(NFCuteXmlParserContext ctx)
	{
		boolean matches = false;
		if (super.isCorrectNode(ctx))
		{
			Stack<NFXmlTag> tags = ctx.getNodes();
			if (tags.size() >= mRelativeDepth+1)
			{
				// The stack top is the current tag, so depth 1 is the parent; with size 4 and
				// depth 2, index 1 is checked.
				NFXmlTag parent = tags.elementAt(tags.size()-mRelativeDepth-1);
				matches = parent.getName().equals(mParentNodeName);
			}
		}
		return matches;
	}

}
