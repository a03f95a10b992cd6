// Page side of the app's JS bridge (HHBridgeWebView). Calls go to the app as JSON through
// window.HHJsBridge.postMessage; the app answers through _handleMessageFromNative.
(function () {
    if (window.WebViewJavascriptBridge) return;
    var handlers = {}, callbacks = {}, uid = 0;

    function post(message) {
        window.HHJsBridge.postMessage(JSON.stringify(message));
    }

    function callHandler(handlerName, data, callback) {
        var message = {handlerName: handlerName, data: typeof data === 'string' ? data : JSON.stringify(data)};
        if (callback) {
            message.callbackId = 'cb_' + (++uid);
            callbacks[message.callbackId] = callback;
        }
        post(message);
    }

    var bridge = {
        init: function (messageHandler) { bridge._messageHandler = messageHandler; },
        send: function (data, callback) { callHandler(null, data, callback); },
        callHandler: callHandler,
        registerHandler: function (handlerName, handler) { handlers[handlerName] = handler; },
        _handleMessageFromNative: function (message) {
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                if (callback) callback(message.responseData);
                return;
            }
            var handler = message.handlerName ? handlers[message.handlerName] : bridge._messageHandler;
            if (handler) handler(message.data, function () {});
        }
    };
    window.WebViewJavascriptBridge = bridge;
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
