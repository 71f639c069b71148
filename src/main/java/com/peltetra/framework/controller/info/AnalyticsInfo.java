package com.peltetra.framework.controller.info;

/** Analytics data of a payment. */
public class AnalyticsInfo {
}
