/*
 * Eight constant int tables, each with seven entries holding 0, 4 or 8. Interface fields are
 * implicitly public, static and final, so implementing classes can use them unqualified.
 */
package com.privenex.document.pdf;

interface SpanTables {
	final static int spanAll[] = {
		0, 8, 8, 8, 8, 8, 8
	};
	final static int spanMiddle[] = {
		0, 0, 8, 0, 8, 8, 8
	};	
	final static int spanEven[] = {
		0, 0, 8, 0, 8, 0, 8
	};
	final static int spanLower[] = {
		0, 0, 0, 0, 8, 8, 8
	};
	final static int spanCenter[] = {
		0, 0, 0, 0, 8, 8, 0
	};
	final static int spanCenterWide[] = {
		0, 0, 0, 0, 8, 8, 8
	};
	final static int spanSides[] = {
		0, 8, 8, 0, 0, 8, 8
	};
	final static int spanDefault[] = {
		4, 4, 4, 4, 4, 4, 4
	};
}
