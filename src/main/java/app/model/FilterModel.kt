package app.model

/**
 * The filter chosen in a FilterDialog: lust (sex), type (user type), city, vip and the age range.
 * The list fragments read the first four as lustId, typeId, cityId and filterFourth.
 */
class FilterModel {
    var lust: String = ""
    var type: String = ""
    var city: String = ""
    var vip: String = ""
    var min_age: String = ""
    var max_age: String = ""

    val lustId: String get() = lust
    val typeId: String get() = type
    val cityId: String get() = city
    val filterFourth: String get() = vip
}
