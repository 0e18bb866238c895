// Stand-in for the player SDK's PlayTokenResult (com.cytavex.hss, not in the tree): the answer to a play request.
package com.cytavex.hss;

import com.cytavex.hss.data.HSSError;

public class PlayTokenResult {
	public HSSError error;
	public String url;
	public String licenseUrl;
	public String licenseCustomData;
	public String fid;
	public String token;
}
