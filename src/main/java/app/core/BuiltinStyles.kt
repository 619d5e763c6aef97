/*
 * Holds two ready-made widget trees, a booking form and a component showcase, as raw JSON strings
 * keyed by styleId; getStyles hands them out in list order. The JSON is not parsed here, so a
 * malformed tree only shows up where it is read.
 */
package app.core

/** The widget styles the widget test screen offers, each a widget JSON tree. */
object BuiltinStyles {
    /**
     * A data class, so two options with the same id, name and JSON compare equal.
     */
    data class DynamicStyleOption(val styleId: String, val styleName: String, val styleWidgetJson: String)

    /**
     * Built once, when the object is first used, and getStyles returns this same list on every
     * call. In the form tree each input carries a name (text, guests, area, date, reminder), and
     * the Button marked submit sits inside the Form whose onSubmitAction is a booking.submit
     * action.
     */
    private val styles = listOf(
        DynamicStyleOption(
            "form", "Form",
            """{"type":"Card","gap":3,"children":[
              {"type":"Title","value":"Book a table"},
              {"type":"Form","gap":2,"onSubmitAction":{"type":"booking.submit","payload":{"source":"widget"}},"children":[
                {"type":"Input","name":"text","placeholder":"Note"},
                {"type":"Select","name":"guests","placeholder":"Guests","block":true,
                 "options":[{"label":"Two","value":"2"},{"label":"Four","value":"4"}]},
                {"type":"RadioGroup","name":"area","direction":"row","defaultValue":"inside",
                 "options":[{"label":"Inside","value":"inside"},{"label":"Terrace","value":"terrace"}]},
                {"type":"DatePicker","name":"date","placeholder":"Date","block":true},
                {"type":"Checkbox","name":"reminder","label":"Remind me"},
                {"type":"Button","label":"Book","submit":true,"block":true}]}]}"""
        ),
        DynamicStyleOption(
            "showcase", "Showcase",
            """{"type":"Card","gap":2,"children":[
              {"type":"Row","gap":2,"children":[
                {"type":"Icon","name":"calendar","size":24},{"type":"Title","value":"Widgets"},
                {"type":"Spacer"},{"type":"Badge","label":"New"}]},
              {"type":"Text","value":"Text, icons, badges, images, dividers and buttons, laid out by Yoga."},
              {"type":"Image","src":"photo","height":80,"radius":"md","background":"gray_base"},
              {"type":"Divider"},
              {"type":"Row","gap":2,"children":[
                {"type":"Button","label":"Like","variant":"soft","flex":1,
                 "onClickAction":{"type":"like","payload":{"text":"widgets"}}},
                {"type":"Button","label":"Share","variant":"outline","flex":1,"onClickAction":{"type":"share"}}]}]}"""
        ),
    )

    fun getStyles(): List<DynamicStyleOption> = styles
}
