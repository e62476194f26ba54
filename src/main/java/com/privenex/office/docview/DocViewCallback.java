package com.privenex.office.docview;

/**
 * What a document view asks of its screen; the slide editor's SlideViewCallback extends it with
 * the slide queries. No view calls a member of its own yet.
 */
public interface DocViewCallback
{
}
