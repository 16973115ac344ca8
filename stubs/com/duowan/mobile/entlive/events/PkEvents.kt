package com.duowan.mobile.entlive.events

/** Stand-ins for the host's PK events, posted on RxBus when a PK starts and stops. */
class IPKClient_onPKStart_EventArgs

class IPKClient_onPKStop_EventArgs
